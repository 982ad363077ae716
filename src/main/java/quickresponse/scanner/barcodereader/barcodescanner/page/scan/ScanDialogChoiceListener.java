/*
 * Dialog click listener that forwards the dialog and the chosen button index to
 * ScanFragment.onDialogClick.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.content.DialogInterface;

public final class ScanDialogChoiceListener implements DialogInterface.OnClickListener {
    public final ScanFragment scanFragment;

    public ScanDialogChoiceListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.scanFragment.onDialogClick(dialog, which);
    }
}
