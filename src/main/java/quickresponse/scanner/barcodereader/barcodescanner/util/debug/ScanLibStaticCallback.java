/*
 * Supplies an AdDialog callback whose onClose forwards to DebugScanLibActivity.onDialogClose; it
 * keeps no state, so the shared INSTANCE can be reused.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import app.dialog.AdDialog;

public final class ScanLibStaticCallback implements AdDialog.Callback {

    public static final ScanLibStaticCallback INSTANCE = new ScanLibStaticCallback(0);

    public ScanLibStaticCallback() {
    }

    @Override
    public final void onClose() {
        DebugScanLibActivity.onDialogClose();
    }

    public ScanLibStaticCallback(int ignored) {
    }
}
