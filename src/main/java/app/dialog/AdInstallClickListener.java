/*
 * Install-button handler for AdDialog: it opens the dialog's storeUrl through SystemPageLauncher
 * when a Context is available, then dismisses the dialog and reports onClose to its callback. With
 * no Context, the page is not opened but dismissal and the callback still happen.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;

public final class AdInstallClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public AdInstallClickListener(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    public final void onClick(View view) {
        // The Context is read before dismissSafely runs, while the dialog is still shown.
        Context context = this.dialog.getContext();
        if (context != null) {
            SystemPageLauncher.INSTANCE.openUrl(context, this.dialog.storeUrl);
        }
        this.dialog.dismissSafely();
        AdDialog.Callback callback = this.dialog.getCallback();
        if (callback != null) {
            callback.onClose();
        }
    }
}
