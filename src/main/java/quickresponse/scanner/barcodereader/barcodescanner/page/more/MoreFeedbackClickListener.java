/*
 * Opens the feedback dialog from the More screen, marks feedback as sent in AppState, and logs the
 * tap.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class MoreFeedbackClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public MoreFeedbackClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getContext() != null) {
            // Skipped when the fragment has no context.
            AppState.markFeedbackSent(fragment.getContext());
        }
        // Cleared before the dialog opens, so the field holds text only if this dialog's submit
        // later sets it through FeedbackResultListener.
        fragment.feedbackMessage = null;
        // Passing this listener lets FeedbackResultListener reach the fragment on submit.
        FeedbackDialog.newInstance(new FeedbackResultListener(this)).showSafely(fragment.getFragmentManager());
        AnalyticsEvents.logEvent(fragment.getActivity(), "More页面点击 反馈");
    }
}
