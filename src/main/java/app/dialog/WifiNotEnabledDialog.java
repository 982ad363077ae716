/*
 * Shows a fixed, non-cancelable dialog for when Wi-Fi is off. The Builder carries only an optional
 * PermissionCallback, and show builds the dialog and displays it through showSafely. onCreateView
 * attaches WifiNotEnabledPositiveClickListener and WifiNotEnabledNegativeClickListener. Each
 * reports to the callback, if any, before dismissing, and the positive one also opens the Wi-Fi
 * settings page.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;

public final class WifiNotEnabledDialog extends BaseDialogFragment {
    /**
     * May be null; both listeners check it before use, while PermissionDialog instead leaves its
     * buttons without listeners when there is no callback.
     */
    public final PermissionCallback callback;
    public HashMap viewCache;

    public static final class Builder {
        public final PermissionCallback callback;

        public Builder(PermissionCallback permissionCallback) {
            this.callback = permissionCallback;
        }

        public final WifiNotEnabledDialog show(FragmentManager fragmentManager) {
            WifiNotEnabledDialog wifiNotEnabledDialog = new WifiNotEnabledDialog(this.callback);
            wifiNotEnabledDialog.showSafely(fragmentManager);
            return wifiNotEnabledDialog;
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_wifi_not_enable, viewGroup);
        try {
            // Back presses and outside taps cannot dismiss the dialog, so only the two buttons
            // close it.
            setCancelable(false);
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            inflate.findViewById(R.id.tv_positive).setOnClickListener(new WifiNotEnabledPositiveClickListener(this));
            // Listeners are attached even when the callback is null, so the buttons still dismiss
            // the dialog without a callback.
            inflate.findViewById(R.id.tv_negative).setOnClickListener(new WifiNotEnabledNegativeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public WifiNotEnabledDialog(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }
}
