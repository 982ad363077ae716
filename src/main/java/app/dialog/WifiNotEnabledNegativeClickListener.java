/*
 * Negative-button handler for WifiNotEnabledDialog: it tells the dialog's callback onNegative when
 * one is set, then dismisses the dialog without opening any settings page.
 */
package app.dialog;

import android.view.View;

public final class WifiNotEnabledNegativeClickListener implements View.OnClickListener {
    public final WifiNotEnabledDialog dialog;

    public WifiNotEnabledNegativeClickListener(WifiNotEnabledDialog wifiNotEnabledDialog) {
        this.dialog = wifiNotEnabledDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionCallback callback = this.dialog.callback;
        if (callback != null) {
            callback.onNegative();
        }
        this.dialog.dismissSafely();
    }
}
