/*
 * Dismiss listener tied to a feedback dialog and its callback; its onDismiss takes no action, so
 * closing the dialog by any route reports nothing through it.
 */
package app.rate.dialog;

import android.content.DialogInterface;

import app.lib.rate.callback.RateCallback;

public class RateDismissListener implements DialogInterface.OnDismissListener {

    public final RateFeedbackDialog dialogOwner;
    public final RateCallback callback;

    public RateDismissListener(RateFeedbackDialog dialogOwner, RateCallback callback) {
        this.dialogOwner = dialogOwner;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
