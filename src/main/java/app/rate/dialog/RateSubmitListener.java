/*
 * Submit handler for the feedback dialog: it closes the dialog, then tells the callback whether
 * the user left feedback, judged only by whether any of the five option checkboxes is ticked.
 */
package app.rate.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import app.lib.rate.callback.RateCallback;

public class RateSubmitListener implements View.OnClickListener {

    public final RateFeedbackDialog dialogOwner;
    public final Dialog dialog;
    public final RateCallback callback;
    public final CheckBox option1CheckBox;
    public final CheckBox option2CheckBox;
    public final CheckBox option3CheckBox;
    public final CheckBox option4CheckBox;
    public final CheckBox option5CheckBox;

    public RateSubmitListener(RateFeedbackDialog dialogOwner, Dialog dialog, RateCallback callback, CheckBox option1CheckBox,
            CheckBox option2CheckBox, CheckBox option3CheckBox, CheckBox option4CheckBox, CheckBox option5CheckBox) {
        this.dialogOwner = dialogOwner;
        this.dialog = dialog;
        this.callback = callback;
        this.option1CheckBox = option1CheckBox;
        this.option2CheckBox = option2CheckBox;
        this.option3CheckBox = option3CheckBox;
        this.option4CheckBox = option4CheckBox;
        this.option5CheckBox = option5CheckBox;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even without a callback, so a null callback only suppresses the
        // report.
        dialog.dismiss();
        if (callback == null) {
            return;
        }

        // Feedback counts as skipped only when all five boxes are clear; for example, ticking just
        // the third box reports onFeedbackSubmitted.
        if (!option1CheckBox.isChecked()
                && !option2CheckBox.isChecked()
                && !option3CheckBox.isChecked()
                && !option4CheckBox.isChecked()
                && !option5CheckBox.isChecked()) {
            callback.onFeedbackSkipped();
        } else {
            callback.onFeedbackSubmitted();
        }
    }
}
