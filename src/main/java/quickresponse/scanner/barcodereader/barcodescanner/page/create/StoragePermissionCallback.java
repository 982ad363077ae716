/*
 * Permission dialog callback for the create result screen: the positive button sends the user to
 * this app's system settings page, and the negative button changes nothing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import app.dialog.PermissionCallback;

import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;

/**
 * Callback of the storage permission dialog. Positive opens the app settings through
 * SystemPageLauncher.openAppSettings and negative does nothing.
 */
public class StoragePermissionCallback implements PermissionCallback {
    public final CreateResultActivity activity;

    public StoragePermissionCallback(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.getActivityContext();
        // The context is read from the activity when the button is pressed instead of being stored
        // at construction.
        SystemPageLauncher.openAppSettings(activity.getActivityContext());
    }

    @Override
    public void onNegative() {}
}
