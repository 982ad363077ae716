/*
 * Events a rating dialog reports: star choice, rating, dismissal or cancel, feedback text, errors,
 * and feedback outcome.
 */
package app.lib.rate.callback;

public interface RateCallback {
    void onRateNow();

    void onStarSelected(int selectedStar);

    void onRated(int selectedStar);

    void onDismiss();

    void onCancel();


    void onFeedback(String feedFromMail, String title, String feedBack);

    void onError(Throwable error);

    void onFeedbackSubmitted();

    void onFeedbackSkipped();
}
