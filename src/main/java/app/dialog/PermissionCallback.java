/*
 * Outcome hooks that the permission and Wi-Fi dialogs in this package report to.
 */
package app.dialog;

public interface PermissionCallback {
    void onNegative();

    void onPositive();
}
