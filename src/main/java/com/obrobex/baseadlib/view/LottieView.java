package com.obrobex.baseadlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view driven by a 0..1 animation; each frame's progress goes to its updateListener.
 */
public class LottieView extends View {
    public UpdateListener updateListener;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(new LottieUpdateListener(this));
    }

    public interface UpdateListener {
        void onUpdate(float progress);
    }
}
