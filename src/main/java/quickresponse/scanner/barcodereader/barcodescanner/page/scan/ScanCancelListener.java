/*
 * Dialog cancel listener that forwards the cancelled dialog to ScanFragment.onCancelDialog.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.content.DialogInterface;

public final class ScanCancelListener implements DialogInterface.OnCancelListener {
    public final ScanFragment scanFragment;

    public ScanCancelListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.scanFragment.onCancelDialog(dialog);
    }
}
