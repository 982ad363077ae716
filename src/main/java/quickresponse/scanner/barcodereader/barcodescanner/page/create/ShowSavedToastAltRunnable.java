/*
 * Runs on the UI thread after a scan where no share was requested. It closes the save dialog if it
 * is still open, then shows a saved-to-gallery toast near the top of the screen.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.app.Dialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.CustomToast;
import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;

public class ShowSavedToastAltRunnable implements Runnable {

    public final AltMediaScanCallback callback;

    public ShowSavedToastAltRunnable(AltMediaScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Dialog saveDialog = callback.task.activity.saveDialog;
        // The null and isShowing checks skip a dialog that was never created or is already closed.
        if (saveDialog != null && saveDialog.isShowing()) {
            try {
                callback.task.activity.saveDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CustomToast toast = new CustomToast(callback.task.activity.getActivityContext(), R.layout.layout_wifi_toast,
                callback.task.activity.getResources().getString(R.string.saved_to_gallery), 0);
        // Gravity TOP with a 120 dp y offset, converted to pixels, matches the other toasts in
        // this package.
        toast.setGravity(android.view.Gravity.TOP, 0, DisplayUtils.dpToPx(callback.task.activity.getActivityContext(), 120.0f));
        toast.show();
    }
}
