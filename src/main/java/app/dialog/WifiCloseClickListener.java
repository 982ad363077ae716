/*
 * Close-icon handler for WifiTipsDialog: it reports onNegative to the callback in the dialog's
 * Params when one is set, read at click time, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class WifiCloseClickListener implements View.OnClickListener {
    public final WifiTipsDialog dialog;

    public WifiCloseClickListener(WifiTipsDialog wifiTipsDialog) {
        this.dialog = wifiTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionCallback callback = this.dialog.params.callback;
        if (callback != null) {
            callback.onNegative();
        }
        this.dialog.dismissSafely();
    }
}
