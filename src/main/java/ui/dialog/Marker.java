/*
 * Declares an empty class with no fields or methods.
 */
package ui.dialog;

public class Marker {
}
