/*
 * Shows a bottom-anchored, full-width Wi-Fi help dialog configured by a Params object. The Builder
 * passes its Params to a new dialog and shows it through showSafely. onCreateView applies
 * cancelable, places the window, fills the title, an optional highlighted subtitle and an optional
 * first-step hint, sets step 3 visibility, and wires the open-settings and close controls. Both
 * controls read the callback from the dialog's params at click time, so the callback on Params at
 * that moment is the one told.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;

public final class WifiTipsDialog extends BaseDialogFragment {
    public HashMap viewCache;
    /**
     * Read in onCreateView and again by both click listeners when they fire.
     */
    public final Params params;

    public static final class Builder {
        public final Params params;

        public Builder(Params params) {
            this.params = params;
        }

        /**
         * Creates a new dialog around this Builder's Params on every call; dialogs from repeated
         * calls share one Params.
         */
        public final WifiTipsDialog show(FragmentManager fragmentManager) {
            WifiTipsDialog wifiTipsDialog = new WifiTipsDialog(this.params);
            wifiTipsDialog.showSafely(fragmentManager);
            return wifiTipsDialog;
        }
    }

    /**
     * title starts as an empty string; subTitle, hint and callback start null; cancelable and
     * showStep3 start false.
     */
    public static final class Params {
        public CharSequence subTitle;
        public CharSequence hint;
        public PermissionCallback callback;
        public boolean cancelable;
        public boolean showStep3;
        public CharSequence title = "";
        public CharSequence wifiChooseText = "Choose the Wi-Fi to connect";
        public CharSequence passwordPasteText = "Paste the password (auto copied)";

        public final void setHint(CharSequence charSequence) {
            this.hint = charSequence;
        }

        public final void setShowStep3(boolean showStep3) {
            this.showStep3 = showStep3;
        }

        public final boolean isCancelable() {
            return this.cancelable;
        }

        public final void setSubTitle(CharSequence charSequence) {
            this.subTitle = charSequence;
        }

        public final boolean isShowStep3() {
            return this.showStep3;
        }

        public final CharSequence getHint() {
            return this.hint;
        }

        public final void setTitle(CharSequence charSequence) {
            this.title = charSequence;
        }

        public final CharSequence getSubTitle() {
            return this.subTitle;
        }

        public final CharSequence getTitle() {
            return this.title;
        }

        public final PermissionCallback getCallback() {
            return this.callback;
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
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_wifi_tips_common, viewGroup);
        // Any exception below is printed and the remaining setup is skipped, but the inflated view
        // is still returned.
        try {
            boolean showStep3 = false;
            // Taken from Params; false unless cancelable was set.
            setCancelable(this.params.isCancelable());
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                Window window2 = dialog2.getWindow();
                WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
                if (attributes != null) {
                    // With no window the default placement stays.
                    attributes.gravity = Gravity.BOTTOM;
                }
                if (attributes != null) {
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                if (window2 != null) {
                    window2.setAttributes(attributes);
                }
            }
            // -1 is the numeric value of WindowManager.LayoutParams.MATCH_PARENT, the width given
            // to the window above.
            this.dialogWidth = -1;
            TextView titleView = (TextView) inflate.findViewById(R.id.tv_title);
            TextView subTitleView = (TextView) inflate.findViewById(R.id.tv_sub_title);
            TextView step1View = (TextView) inflate.findViewById(R.id.tv_step_1);
            TextView step2View = (TextView) inflate.findViewById(R.id.tv_step_2);
            TextView step3View = (TextView) inflate.findViewById(R.id.tv_step_3);
            TextView step1HintView = (TextView) inflate.findViewById(R.id.tv_step_1_hint);
            TextView step2HintView = (TextView) inflate.findViewById(R.id.tv_step_2_hint);
            View step3HintView = (TextView) inflate.findViewById(R.id.tv_step_3_hint);
            // Set unconditionally, so the empty-string default replaces any text the layout held.
            titleView.setText(this.params.getTitle());
            CharSequence subTitle = this.params.getSubTitle();
            // The subtitle goes through TextUtil.highlightTaggedSequence with
            // the <b> and </b> tags; a null subtitle leaves the view as the layout declares it.
            if (subTitle != null) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(TextUtil.highlightTaggedSequence(subTitle, "<b>", "</b>"));
            }
            CharSequence hint = this.params.getHint();
            // A hint labels the step views 1, 2 and 3, puts the hint text beside step 1, and
            // reveals step 1 with its hint. For example, hint "Open Wi-Fi settings" makes those
            // two step-1 views visible, while step 2 and its hint keep the visibility the layout
            // gives them.
            if (hint != null) {
                step1View.setText("1");
                step2View.setText("2");
                step3View.setText("3");
                step1HintView.setText(hint);
                step1View.setVisibility(View.VISIBLE);
                step1HintView.setVisibility(View.VISIBLE);
            }
            if (this.params.isShowStep3()) {
                showStep3 = true;
            }
            if (!showStep3) {
                step3View.setVisibility(View.VISIBLE);
                step3HintView.setVisibility(View.VISIBLE);
            }
            // The listeners hold this dialog rather than a copy of the callback, and they read
            // params.callback only when clicked.
            inflate.findViewById(R.id.tv_open_setting).setOnClickListener(new WifiOpenSettingsClickListener(this));
            inflate.findViewById(R.id.iv_close).setOnClickListener(new WifiCloseClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache after the framework has torn down the views.
        clearViewCache();
    }

    public WifiTipsDialog(Params params) {
        this.params = params;
    }
}
