/*
 * Animator update listener that passes each animated value, read as a Float, to whatever
 * UpdateListener the wrapped LottieView holds at that moment.
 */
package com.obrobex.baseadlib.view;

import android.animation.ValueAnimator;

public class LottieUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LottieView view;

    public LottieUpdateListener(LottieView lottieView) {
        this.view = lottieView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The listener is read on every frame, so one set or cleared later applies from the next
        // update; nothing is sent while it is null.
        LottieView.UpdateListener listener = this.view.updateListener;
        if (listener != null && valueAnimator != null) {
            // The animator must animate floats; any other value type makes this cast throw
            // ClassCastException.
            listener.onUpdate(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }
}
