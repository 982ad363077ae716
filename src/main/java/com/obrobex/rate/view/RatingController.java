/*
 * Runs a row of star views as a rating prompt. startAnimation unchecks all stars and checks them
 * one at a time through delayed handler messages; once past the last one, the last star gets an
 * end listener that reports the position after its glow. setRating stops queued steps and any
 * shake, sets cancelled, and checks the stars up to the chosen index without animation. The end
 * listeners read position and cancelled to decide whether to sweep again.
 */
package com.obrobex.rate.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

public class RatingController {
    public OnRatingChangedListener listener;
    public List<StarCheckView> stars;
    public Handler handler = new RatingHandler(this);
    /**
     * -1 means no rating has been chosen; startAnimation only runs while this is negative.
     */
    public int position = -1;
    public boolean cancelled = false;
    public ObjectAnimator shakeAnimator;

    public RatingController(List<StarCheckView> starviews) {
        this.stars = starviews;
    }

    // Checks the stars from "from" to "to" one after another, 160 ms apart
    public void animateStars(int from, int to, boolean animate) {
        // Runs once the sweep passes the end or meets a missing list or star. With 5 stars, stars
        // 0 to 4 are checked at 0 to 640 ms, and at 800 ms from is 5, so the end listener goes on
        // star 4.
        if (to < from || this.stars == null || this.stars.size() <= from || from < 0) {
            this.setupEndCallback(animate);
            return;
        }

        StarCheckView starCheckView = this.stars.get(from);
        if (starCheckView == null) {
            this.setupEndCallback(animate);
            return;
        }

        starCheckView.setPosition(from);
        starCheckView.applyCheckState(true, true);
        Message message = new Message();
        message.what = 1;
        message.arg1 = from + 1;
        message.arg2 = to;
        message.obj = animate;
        this.handler.sendMessageDelayed(message, 160L);
    }

    public final void setupEndCallback(boolean animate) {
        if (this.stars != null && this.stars.size() > 0) {
            StarCheckView starCheckView = this.stars.get(this.stars.size() - 1);
            if (starCheckView != null) {
                starCheckView.setOnAnimationEnd(new RatingAnimationEndListener(this, animate, starCheckView));
            }

        }
    }

    public void resetStars() {
        if (this.stars != null) {
            Iterator<StarCheckView> iterator = this.stars.iterator();

            while (iterator.hasNext()) {
                StarCheckView starCheckView = iterator.next();
                if (starCheckView != null) {
                    starCheckView.setCheck(false);
                }
            }
        }

    }

    public int getPosition() {
        return this.position;
    }

    public boolean setRating(int pos) {
        if (this.position == pos) {
            return false;
        }

        this.position = pos;
        // Drops the queued next step so the sweep cannot check more stars after the chosen rating.
        this.handler.removeMessages(1);
        this.cancelled = true;
        if (this.shakeAnimator != null) {
            this.shakeAnimator.end();
        }

        for (int i = 0; i < this.stars.size(); ++i) {
            StarCheckView starCheckView = this.stars.get(i);
            // With pos = 2, stars 0 to 2 are checked and the rest unchecked; with -1, all are
            // unchecked.
            starCheckView.applyCheckState(i <= pos, false);
        }

        if (listener != null) {
            listener.onRatingChanged(this.getPosition());
        }

        return true;
    }

    public void startAnimation() {
        if (this.stars != null && this.position < 0) {
            this.cancelled = false;
            this.resetStars();
            this.animateStars(0, this.stars.size() - 1, true);
        }

    }

    public interface OnRatingChangedListener {
        void onRatingChanged(int position);
    }
}
