package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import app.dialog.PermissionCallback;

import quickresponse.scanner.barcodereader.barcodescanner.util.CreateResultLogger;

/**
 * Back dialog callback. Positive logs through CreateResultLogger and negative does nothing.
 */
public class CreateResultBackCallback implements PermissionCallback {
    public final CreateResultActivity activity;

    public CreateResultBackCallback(CreateResultActivity activity) {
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
