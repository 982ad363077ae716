/*
 * Builds and shows a configurable permission-request dialog. A Builder wraps a Params object, can
 * set its callback, and then show creates the dialog around that same Params and displays it
 * through showSafely. onCreateView reads Params to fill the title, the explanation, up to three
 * step lines and the button labels. It attaches PermissionPositiveClickListener and
 * PermissionNegativeClickListener only when a callback is present; each listener calls the
 * matching callback method and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;

public final class PermissionDialog extends BaseDialogFragment {
    public HashMap viewCache;
    /**
     * Shared by reference with the Builder that created it; its getters are called only in
     * onCreateView, so changes made before the view is built still show.
     */
    public final Params params;

    public static final class Builder {
        public final Params params;

        public Builder(Params params) {
            this.params = params;
        }

        /**
         * Writes into the shared Params and returns this so calls can be chained.
         */
        public final Builder setCallback(PermissionCallback permissionCallback) {
            this.params.setCallback(permissionCallback);
            return this;
        }

        /**
         * Builds a new dialog around this Builder's Params on every call, so calling show twice
         * gives two dialogs that share one Params.
         */
        public final PermissionDialog show(FragmentManager fragmentManager) {
            PermissionDialog permissionDialog = new PermissionDialog(this.params);
            permissionDialog.showSafely(fragmentManager);
            return permissionDialog;
        }
    }

    /**
     * Holds everything onCreateView shows. title and explain start as empty strings; the step and
     * button texts and the callback start null; cancelable starts false. A default Params
     * therefore gives a non-cancelable dialog whose buttons have no listeners.
     */
    public static final class Params {
        public PermissionCallback callback;
        public boolean cancelable;
        public CharSequence explain = "";
        public CharSequence negativeText;
        public CharSequence positiveText;
        public CharSequence step1Text;
        public CharSequence step2Text;
        public CharSequence step3Text;
        public CharSequence title = "";

        public final PermissionCallback getCallback() {
            return this.callback;
        }

        public final CharSequence getExplain() {
            return this.explain;
        }

        public final CharSequence getNegativeText() {
            return this.negativeText;
        }

        public final CharSequence getPositiveText() {
            return this.positiveText;
        }

        public final CharSequence getStep1Text() {
            return this.step1Text;
        }

        public final CharSequence getStep2Text() {
            return this.step2Text;
        }

        public final CharSequence getStep3Text() {
            return this.step3Text;
        }

        public final CharSequence getTitle() {
            return this.title;
        }

        public final boolean isCancelable() {
            return this.cancelable;
        }

        public final void setCallback(PermissionCallback permissionCallback) {
            this.callback = permissionCallback;
        }

        public final void setExplain(CharSequence charSequence) {
            this.explain = charSequence;
        }

        public final void setPositiveText(CharSequence charSequence) {
            this.positiveText = charSequence;
        }

        public final void setStep1Text(CharSequence charSequence) {
            this.step1Text = charSequence;
        }

        public final void setStep2Text(CharSequence charSequence) {
            this.step2Text = charSequence;
        }

        public final void setStep3Text(CharSequence charSequence) {
            this.step3Text = charSequence;
        }

        public final void setTitle(CharSequence charSequence) {
            this.title = charSequence;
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
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_permission_commom, viewGroup);
        // Any exception below is printed and the remaining setup is skipped, but the inflated view
        // is still returned.
        try {
            TextView titleView = (TextView) inflate.findViewById(R.id.tv_title);
            TextView explainView = (TextView) inflate.findViewById(R.id.tv_explain);
            TextView step1View = (TextView) inflate.findViewById(R.id.tv_step_1);
            TextView step2View = (TextView) inflate.findViewById(R.id.tv_step_2);
            TextView step3View = (TextView) inflate.findViewById(R.id.tv_step_3);
            TextView positiveView = (TextView) inflate.findViewById(R.id.tv_positive);
            TextView negativeView = (TextView) inflate.findViewById(R.id.tv_negative);
            // Title and explanation are set unconditionally, so their empty-string defaults
            // replace any text the layout held.
            titleView.setText(this.params.getTitle());
            explainView.setText(this.params.getExplain());
            CharSequence step1Text = this.params.getStep1Text();
            // A null step keeps the visibility the layout declares.
            if (step1Text != null) {
                step1View.setVisibility(View.VISIBLE);
                step1View.setText(step1Text);
            }
            // For example, step1Text "Open settings" with step2Text null reveals only the first
            // step line; the second keeps its layout visibility.
            CharSequence step2Text = this.params.getStep2Text();
            if (step2Text != null) {
                step2View.setVisibility(View.VISIBLE);
                step2View.setText(step2Text);
            }
            CharSequence step3Text = this.params.getStep3Text();
            if (step3Text != null) {
                step3View.setVisibility(View.VISIBLE);
                step3View.setText(step3Text);
            }
            // Button labels are replaced only when given; null keeps the layout's own text.
            CharSequence positiveText = this.params.getPositiveText();
            if (positiveText != null) {
                positiveView.setText(positiveText);
            }
            CharSequence negativeText = this.params.getNegativeText();
            if (negativeText != null) {
                negativeView.setText(negativeText);
            }
            // Without a callback, neither button gets a click listener here.
            PermissionCallback callback = this.params.getCallback();
            if (callback != null) {
                // Each listener receives the callback, this dialog and the root view, and it calls
                // the callback before dismissing.
                inflate.findViewById(R.id.tv_positive).setOnClickListener(new PermissionPositiveClickListener(callback, this, inflate));
                inflate.findViewById(R.id.tv_negative).setOnClickListener(new PermissionNegativeClickListener(callback, this, inflate));
            }
            // Applied from Params each time the view is created; false unless Params.cancelable
            // was set.
            setCancelable(this.params.isCancelable());
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Removes the title area before the dialog's content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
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

    public PermissionDialog(Params params) {
        this.params = params;
    }
}
