package app.rate.dialog;

import android.content.DialogInterface;

import app.lib.rate.callback.RateCallback;

public class RateHideListener implements DialogInterface.OnDismissListener {

    public final RateDialog2 manager;
    public final RateCallback callback;

    public RateHideListener(RateDialog2 manager, RateCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Empty, so dismissing the rating dialog reports nothing to the callback.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
