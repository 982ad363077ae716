/*
 * Clears the star's shrinkAnimator when it ends, so onDraw draws the unchecked star unscaled and
 * at full opacity from then on.
 */
package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShrinkAnimatorEndListener extends AnimatorListenerAdapter {
    public final StarCheckView starView;

    public ShrinkAnimatorEndListener(StarCheckView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.starView.shrinkAnimator = null;
    }
}
