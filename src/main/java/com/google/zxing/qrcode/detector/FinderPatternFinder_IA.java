/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package com.google.zxing.qrcode.detector;

public final class FinderPatternFinder_IA {
}
