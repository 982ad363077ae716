/*
 * Clears the star's popAnimator when it ends, so onDraw then draws the checked star at full size
 * and opacity instead of a stale scale.
 */
package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PopAnimatorEndListener extends AnimatorListenerAdapter {
    public final StarCheckView starView;

    public PopAnimatorEndListener(StarCheckView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.starView.popAnimator = null;
    }
}
