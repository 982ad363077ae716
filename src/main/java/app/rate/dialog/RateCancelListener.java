/*
 * Cancel listener for the star rating dialog that, when the dialog is cancelled, for example by
 * the back button, dismisses it and reports nothing to the callback.
 */
package app.rate.dialog;

import android.content.DialogInterface;

import app.lib.rate.callback.RateCallback;

public class RateCancelListener implements DialogInterface.OnCancelListener {

    public final StarRatingDialog manager;
    public final RateCallback callback;

    public RateCancelListener(StarRatingDialog manager, RateCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

}
