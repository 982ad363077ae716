/*
 * Opens a single-choice dialog of language names when the language row is tapped. The saved choice
 * comes from PrefsManager; LanguageChoiceListener applies the new choice.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import quickresponse.scanner.barcodereader.barcodescanner.util.LanguageUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;

public class LanguageClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public LanguageClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            // With no saved index, the default -1 makes the dialog show no row as checked.
            int checkedItemPosition = PrefsManager.getInstance(fragment.getContext()).getInt("pref_key_app_lan_index", -1);
            // Any exception while building or showing the dialog is logged and swallowed, so the
            // tap simply has no effect.
            try {
                AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
                // Row positions match LANGUAGE_NAMES indices, and LanguageChoiceListener receives
                // those positions.
                dialog.setSingleChoiceItems((CharSequence[]) LanguageUtil.LANGUAGE_NAMES, checkedItemPosition, new LanguageChoiceListener(this));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
