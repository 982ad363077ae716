/*
 * Click handler that closes the given feedback dialog when tapped; the tap itself reports nothing
 * to the callback.
 */
package app.rate.dialog;

import android.app.Dialog;
import android.view.View;

import app.lib.rate.callback.RateCallback;

public class RateCancelButtonListener implements View.OnClickListener {

    public final RateFeedbackDialog dialogOwner;
    public final RateCallback callback;
    public final Dialog dialog;

    public RateCancelButtonListener(RateFeedbackDialog dialogOwner, RateCallback callback, Dialog dialog) {
        this.dialogOwner = dialogOwner;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
