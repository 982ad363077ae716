/*
 * Open-settings handler for WifiTipsDialog: it reports onPositive to the callback in the dialog's
 * Params if one is set, opens the Wi-Fi settings page with the dialog's Context, and then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;

public final class WifiOpenSettingsClickListener implements View.OnClickListener {
    public final WifiTipsDialog dialog;

    public WifiOpenSettingsClickListener(WifiTipsDialog wifiTipsDialog) {
        this.dialog = wifiTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionCallback callback = this.dialog.params.callback;
        if (callback != null) {
            callback.onPositive();
        }
        SystemPageLauncher.openWifiSettings(this.dialog.getContext());
        this.dialog.dismissSafely();
    }
}
