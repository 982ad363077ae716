/*
 * Shows a promotional dialog anchored to the bottom edge at full width. Callers get one through
 * create or Companion.create, passing an optional Callback. onCreateView inflates the layout,
 * fills the description with tagged highlighting, and wires the close icon to AdCloseClickListener
 * and the install button to AdInstallClickListener. Both listeners dismiss the dialog and then
 * call Callback.onClose, so the caller hears about closing the same way whichever control was
 * tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;

public final class AdDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(0);
    /**
     * AdInstallClickListener opens this store page when the install button is tapped.
     */
    public final String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    /**
     * May be null; both listeners check it before calling onClose.
     */
    public final Callback callback;
    public HashMap viewCache;

    /**
     * The only notification this dialog sends; it fires after dismissal from either the close icon
     * or the install button.
     */
    public interface Callback {
        void onClose();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(AdDialogAccessToken accessToken) {
        }

        public Companion(int marker) {
        }

        public final AdDialog create(Callback callback) {
            return new AdDialog(callback);
        }
    }

    public AdDialog(Callback callback) {
        this.callback = callback;
    }

    /**
     * Static shortcut that delegates to the shared Companion instance and gives the same result as
     * calling the constructor directly.
     */
    public static final AdDialog create(Callback callback) {
        return Companion.create(callback);
    }

    /**
     * Does nothing when no cache was ever created.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final Callback getCallback() {
        return this.callback;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_ad_pdf, viewGroup);
        // Any exception in the setup below is printed and the rest of the setup is skipped, but
        // the inflated view is still returned, possibly without click listeners.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Removes the dialog's title area; Window.requestWindowFeature has to run before
                // content is set, which for a DialogFragment happens after onCreateView returns.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            Dialog dialog2 = getDialog();
            Window window2 = dialog2 != null ? dialog2.getWindow() : null;
            WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
            if (attributes != null) {
                // The dialog spans the full width at the bottom edge.
                attributes.gravity = Gravity.BOTTOM;
            }
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (window2 != null) {
                window2.setAttributes(attributes);
            }
            // -1 is the numeric value of WindowManager.LayoutParams.MATCH_PARENT, the width just
            // given to the window.
            this.dialogWidth = -1;
            // This inner try keeps a failure in building the highlighted description from skipping
            // the listener wiring that follows.
            try {
                ((TextView) inflate.findViewById(R.id.tv_cover_des)).setText(TextUtil.highlightTagged(getContext(), getString(R.string.scan_with_camera), "<b>", "</b>"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((ImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(new AdCloseClickListener(this));
            ((TextView) inflate.findViewById(R.id.tv_install)).setOnClickListener(new AdInstallClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the framework teardown in super, emptying the cache once the views are gone.
        clearViewCache();
    }
}
