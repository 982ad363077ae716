/*
 * Implements AdDialog.Callback by holding the result activity and calling its finish from onClose;
 * no other dialog event is handled here.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import app.dialog.AdDialog;

/**
 * Closing the back-press ad dialog leaves the result screen.
 */
public final class ExitDialogCallback implements AdDialog.Callback {
    public final ScanResultActivity activity;

    public ExitDialogCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.finish();
    }
}
