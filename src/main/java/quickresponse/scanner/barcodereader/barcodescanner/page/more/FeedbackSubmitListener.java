/*
 * Handles the feedback dialog's positive button by passing the typed text to the dialog's callback
 * and then closing the dialog.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class FeedbackSubmitListener implements View.OnClickListener {

    public final FeedbackDialog dialog;
    public final AppCompatEditText textInput;

    public FeedbackSubmitListener(FeedbackDialog dialog, AppCompatEditText textInput) {
        this.dialog = dialog;
        this.textInput = textInput;
    }

    @Override
    public void onClick(View v) {
        // All three conditions must hold: a callback must be set and the text must be non-null and
        // non-empty. With an empty field, the tap is ignored and the dialog stays open.
        if (dialog.callback != null && textInput.getText() != null && !TextUtils.isEmpty(textInput.getText().toString())) {
            dialog.callback.onSubmit(textInput.getText().toString());
            // Dismissal comes after the callback, so the callback runs while the dialog still
            // exists.
            dialog.dismissAllowingStateLoss();
        }
    }
}
