/*
 * Positive-button handler for WifiNotEnabledDialog: it reports onPositive to the callback if one
 * is set, opens the Wi-Fi settings page, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;

public final class WifiNotEnabledPositiveClickListener implements View.OnClickListener {
    public final WifiNotEnabledDialog dialog;

    public WifiNotEnabledPositiveClickListener(WifiNotEnabledDialog wifiNotEnabledDialog) {
        this.dialog = wifiNotEnabledDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionCallback callback = this.dialog.callback;
        if (callback != null) {
            callback.onPositive();
        }
        // Runs after the callback and before dismissal, so the dialog's Context is read while the
        // dialog is still shown.
        SystemPageLauncher.openWifiSettings(this.dialog.getContext());
        this.dialog.dismissSafely();
    }
}
