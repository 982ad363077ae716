package com.obrobex.funnyad.effects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Draws the particles of its effect animators and redraws on each animation frame.
 */
public class ParticlesView extends View implements ValueAnimator.AnimatorUpdateListener {
    public List<EffectAnimator> animators;

    public ParticlesView(Context context) {
        super(context);
    }

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimators(List<EffectAnimator> animators) {
        this.animators = animators;
    }

    public void startAnimators() {
        if (animators != null) {
            for (EffectAnimator animator : animators) {
                animator.addUpdateListener(this);
                animator.start();
            }
        }
    }

    public void stopAnimators() {
        if (animators != null) {
            for (EffectAnimator animator : animators) {
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animators != null) {
            for (EffectAnimator animator : animators) {
                animator.draw(canvas);
            }
        }
    }
}
