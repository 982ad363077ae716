package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShakeEndListener extends AnimatorListenerAdapter {
    public final RatingAnimationEndListener owner;

    public ShakeEndListener(RatingAnimationEndListener owner) {
        this.owner = owner;
    }

    /**
     * Clearing the reference stops setRating from ending a shake that has already finished. The
     * sweep then starts again, unless a rating was set or the prompt closed by now.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.controller.shakeAnimator = null;
        if (!owner.controller.cancelled) {
            owner.controller.startAnimation();
        }
    }
}
