/*
 * Redraws the star on each frame of the animator it is added to, so onDraw reads the animators'
 * latest values.
 */
package com.obrobex.rate.view;

import android.animation.ValueAnimator;

public class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StarCheckView starView;

    public InvalidateOnUpdateListener(StarCheckView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.starView.invalidate();
    }
}
