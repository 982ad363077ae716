/*
 * Closes the feedback dialog when the negative button is tapped, without calling the dialog's
 * callback.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.view.View;

public class FeedbackCancelListener implements View.OnClickListener {

    public final FeedbackDialog dialog;

    public FeedbackCancelListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the state-loss-tolerant dismiss, so a tap that arrives after the activity has saved
        // its state does not throw.
        dialog.dismissAllowingStateLoss();
    }
}
