/*
 * Receives the step messages that RatingController.animateStars posts and calls it again with the
 * next index, the end index and the animate flag, on the creating thread's Looper.
 */
package com.obrobex.rate.view;

import android.os.Handler;
import android.os.Message;

public class RatingHandler extends Handler {
    public final RatingController controller;

    public RatingHandler(RatingController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.controller.animateStars(message.arg1, message.arg2, (Boolean)message.obj);
        }

    }
}
