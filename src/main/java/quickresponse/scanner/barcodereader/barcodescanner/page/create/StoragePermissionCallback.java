package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import app.dialog.PermissionCallback;

import quickresponse.scanner.barcodereader.barcodescanner.util.CreateResultLogger;

/**
 * Callback of the storage permission dialog. Positive opens the app settings through
 * CreateResultLogger.log and negative does nothing.
 */
public class StoragePermissionCallback implements PermissionCallback {
    public final CreateResultActivity activity;

    public StoragePermissionCallback(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.getActivityContext();
        CreateResultLogger.log(activity.getActivityContext());
    }

    @Override
    public void onNegative() {}
}
