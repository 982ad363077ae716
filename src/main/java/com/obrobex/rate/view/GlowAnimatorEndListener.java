/*
 * Runs when a star's glow animation ends: it passes the event to the star's end listener, if one
 * is set, then clears glowAnimator so onDraw stops drawing the glow circle.
 */
package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GlowAnimatorEndListener extends AnimatorListenerAdapter {
    public final StarCheckView starView;

    public GlowAnimatorEndListener(StarCheckView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.starView.animationEndListener != null) {
            this.starView.animationEndListener.onAnimationEnd(animator);
        }

        this.starView.glowAnimator = null;
    }
}
