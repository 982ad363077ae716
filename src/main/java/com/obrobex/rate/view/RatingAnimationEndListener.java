package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Set on the last star only. It runs when that star's glow ends, reports the position and, unless
 * a rating was set or the prompt closed, restarts the hint.
 */
public class RatingAnimationEndListener implements StarCheckView.OnAnimationEndListener {
    public final boolean animate;
    public final StarCheckView starView;
    public final RatingController controller;

    public RatingAnimationEndListener(RatingController controller, boolean animate, StarCheckView starView) {
        this.controller = controller;
        this.animate = animate;
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // During the automatic sweep the position is still negative, so listeners see it until the
        // user rates.
        if (controller.listener != null) {
            controller.listener.onRatingChanged(controller.getPosition());
        }

        // Unless the user picked a rating or closed the prompt meanwhile, clear the stars and shake
        // the last one
        if (animate && !controller.cancelled) {
            controller.resetStars();
            controller.shakeAnimator = ObjectAnimator.ofFloat(starView, "rotation", new float[]{20.0F, -20.0F, 20.0F, -20.0F, 0.0F});
            controller.shakeAnimator.setDuration(2000L);
            controller.shakeAnimator.addListener(new ShakeEndListener(this));
            controller.shakeAnimator.start();
        }

    }
}
