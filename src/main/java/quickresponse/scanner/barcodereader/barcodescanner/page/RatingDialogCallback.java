/*
 * Handles the outcome of a rating dialog shown from MainActivity by resetting the stored rate-us
 * type through AppState and logging analytics events. The stage passed in at construction matters
 * only on the rate-now path, where it picks the stage event sent to logThirdRatingAb. Submitting
 * feedback and skipping feedback reuse the cancel and dismiss handlers, so they reset the same
 * state and log the same events.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.content.Context;

import app.lib.rate.callback.RateCallback;

import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class RatingDialogCallback implements RateCallback {
    public final MainActivity activity;
    /**
     * Which showing of the rating dialog this callback belongs to. Only onRateNow reads it.
     */
    public final int stage;

    public RatingDialogCallback(MainActivity mainActivity, int stage) {
        this.activity = mainActivity; this.stage = stage;
    }

    @Override
    public void onStarSelected(int starCount) {}

    @Override
    public void onCancel() {
        // Cancel and dismiss do the same reset and differ only in the event name logged after it.
        AppState.getInstance(activity.getActivityContext()).resetRateUsType(activity.getActivityContext());
        AnalyticsEvents.logEvent(activity.getActivityContext(), "Feedback_choose");
    }

    @Override
    public void onError(Throwable throwable) {}

    @Override
    public void onRated(int starCount) {}

    @Override
    public void onDismiss() {
        AppState.getInstance(activity.getActivityContext()).resetRateUsType(activity.getActivityContext());
        AnalyticsEvents.logEvent(activity.getActivityContext(), "Feedback_notChoose");
    }

    @Override
    public void onFeedback(String feedback, String email, String rating) {}

    @Override
    public void onFeedbackSubmitted() {
        // A submitted feedback counts as a choice, so it is logged as Feedback_choose through
        // onCancel.
        onCancel();
    }

    @Override
    public void onFeedbackSkipped() {
        // A skipped feedback is logged the same way as a plain dismissal, Feedback_notChoose.
        onDismiss();
    }

    /**
     * Every path resets the rate-us type, logs the rate event and the store jump, tagged with the
     * RemoteConfig jump value.
     */
    @Override
    public void onRateNow() {
        AppState.getInstance(activity.getActivityContext()).resetRateUsType(activity.getActivityContext());

        Context context;
        String dialogName;

        AnalyticsEvents.logEvent(activity.getActivityContext(),"\u4e94\u661f");
        // Stages 1, 2 and 3 each get their own stage event name. Any other stage passes a null
        // context and a null name to logThirdRatingAb.
        if (stage == 1) {
            context = this.activity.getActivityContext();
            dialogName = "\u7b2c\u4e00\u6b21\u5f39\u7a97\u4e94\u661f";
        } else if (stage != 2) {
            if (stage == 3) {
                context = activity.getActivityContext();
                dialogName = "\u7b2c\u4e09\u6b21\u5f39\u7a97\u4e94\u661f";
            } else {
                context = null;
                dialogName = null;
            }
        } else {
            context = activity.getActivityContext();
            dialogName = "\u7b2c\u4e8c\u6b21\u5f39\u7a97\u4e94\u661f";
        }
        AnalyticsEvents.logThirdRatingAb(context, dialogName);

        AnalyticsEvents.logUserRating(activity.getActivityContext(),"\u4e94\u661f");
        // The jump event name is a fixed prefix followed by a hyphen and the current RemoteConfig
        // value. For example, a value of 2 makes the name end in "-2".
        AnalyticsEvents.logFiveStarJumpAb(activity.getActivityContext(),"\u8bc4\u5206\u53bbGP-" + RemoteConfig.getRateStar5Jump());
    }
}
