/*
 * Applies the language picked in the single-choice dialog, closes the dialog, and restarts the app
 * through the More fragment.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.content.DialogInterface;

import quickresponse.scanner.barcodereader.barcodescanner.util.LanguageUtil;

public class LanguageChoiceListener implements DialogInterface.OnClickListener {

    public final LanguageClickListener owner;

    public LanguageChoiceListener(LanguageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the picked row in LanguageUtil.LANGUAGE_NAMES, and that index is
        // passed directly to setLanguage.
        LanguageUtil.setLanguage(owner.fragment.getContext(), which);
        // A failed dismiss is only logged, so the restart below still runs.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.fragment.restartApp();
    }
}
