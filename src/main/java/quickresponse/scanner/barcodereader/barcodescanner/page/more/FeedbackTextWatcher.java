/*
 * Keeps the feedback send button's look and clickability in step with whether the text field is
 * empty.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class FeedbackTextWatcher implements TextWatcher {

    public final FeedbackDialog dialog;
    /**
     * The view being switched; it is the dialog's positive button.
     */
    public final View sendView;

    public FeedbackTextWatcher(FeedbackDialog dialog, View sendView) {
        this.dialog = dialog;
        this.sendView = sendView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text "" gives alpha 0.3 and not clickable; text "a" gives full alpha and clickable. Only
        // the emptiness of the full text is checked, not its content.
        if (TextUtils.isEmpty(s)) {
            sendView.setAlpha(0.3f);
            sendView.setClickable(false);
        } else {
            sendView.setAlpha(1f);
            sendView.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
