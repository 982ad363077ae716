package app.rate.dialog;

import android.content.DialogInterface;

import app.lib.rate.callback.RateCallback;
import com.obrobex.rate.view.RatingController;

public class RateHideListener implements DialogInterface.OnDismissListener {

    public final StarRatingDialog manager;
    public final RateCallback callback;

    public RateHideListener(StarRatingDialog manager, RateCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Reports nothing to the callback. Ends the star hint the way a rating does, so it stops once
     * the prompt is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        RatingController controller = manager.showController;
        controller.handler.removeMessages(1);
        controller.cancelled = true;
        if (controller.shakeAnimator != null) {
            controller.shakeAnimator.end();
        }
    }
}
