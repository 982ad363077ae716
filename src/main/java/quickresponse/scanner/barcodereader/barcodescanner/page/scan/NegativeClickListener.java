/*
 * Handles a tap on the not-found dialog's negative button: tells the dialog's listener, if one is
 * set, then dismisses the dialog even after its state was saved.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

import androidx.annotation.NonNull;

public class NegativeClickListener implements View.OnClickListener {

    public final ScanNotFoundDialog dialog;

    public NegativeClickListener(@NonNull ScanNotFoundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onNegative();
        dialog.dismissAllowingStateLoss();
    }
}
