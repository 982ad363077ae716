/*
 * Handles the star dialog's confirm button: it closes the star dialog, then routes by the chosen
 * rating, sending a rating above 4 to the store and any lower rating to a new feedback dialog.
 */
package app.rate.dialog;

import android.content.Context;
import android.view.View;

import app.lib.rate.config.RateConfig;
import app.lib.rate.callback.RateCallback;

public class RateOpenListener implements View.OnClickListener {

    public final StarRatingDialog manager;
    public final Context context;
    public final RateConfig config;
    public final RateCallback callback;

    public RateOpenListener(StarRatingDialog manager, Context context, RateConfig config, RateCallback callback) {
        this.manager = manager;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        // Dismissed before either branch runs, so the feedback dialog opened below never appears
        // on top of the star prompt.
        manager.dialog.dismiss();

        // For example, a rating of 5 opens the store and reports onRateNow when a callback exists,
        // while a rating of 4 opens the feedback dialog.
        if (manager.rating > 4) {
            RateHelper.openStore(context, config);
            if (callback != null) {
                callback.onRateNow();
            }
            if (manager.dialog != null && manager.dialog.isShowing()) {
                manager.dialog.dismiss();
            }
        } else {

            RateFeedbackDialog dialog = new RateFeedbackDialog(0);
            dialog.showFeedbackDialog(context, config, callback);
        }
    }
}
