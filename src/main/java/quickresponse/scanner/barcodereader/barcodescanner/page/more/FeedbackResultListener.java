/*
 * Receives the text submitted from the feedback dialog opened by MoreFeedbackClickListener, stores
 * it on the More fragment, and starts a feedback email with it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.EmailUtils;

public class FeedbackResultListener implements FeedbackDialog.FeedbackCallback {

    /**
     * Gives access to the owning listener's fragment, where the submitted text is stored and which
     * supplies the activity for the email.
     */
    public final MoreFeedbackClickListener owner;

    public FeedbackResultListener(MoreFeedbackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String content) {
        // The submitted text is stored in feedbackMessage before the email starts.
        owner.fragment.feedbackMessage = content;
        EmailUtils.sendFeedbackEmail(owner.fragment.getActivity(), content);
    }

    @Override
    public void onCancel() {

    }
}
