/*
 * Close-button handler for AdDialog: it dismisses the dialog first, then tells the dialog's
 * callback, if one was given, that the dialog closed.
 */
package app.dialog;

import android.view.View;

public final class AdCloseClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public AdCloseClickListener(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissSafely();
        AdDialog.Callback callback = this.dialog.getCallback();
        if (callback != null) {
            callback.onClose();
        }
    }
}
