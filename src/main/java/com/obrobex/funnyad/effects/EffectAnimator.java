package com.obrobex.funnyad.effects;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.obrobex.funnyad.effects.factory.EffectCreator;
import com.obrobex.funnyad.effects.particle.Effect;

/**
 * Runs one set of particles: the creator's effects are made once for the bounds, and each frame
 * steps and draws them all with the shared paint.
 */
public class EffectAnimator extends ValueAnimator {
    public final Effect[] effects;
    public final Paint paint;

    public EffectAnimator(EffectCreator creator, Rect rect, Paint paint) {
        this.effects = creator.createEffects(rect);
        this.paint = paint;
        setFloatValues(0.0f, 1.0f);
        setDuration(1000);
        setInterpolator(new LinearInterpolator());
    }

    public void draw(Canvas canvas) {
        float progress = getAnimatedFraction();
        for (Effect effect : effects) {
            effect.draw(canvas, paint, progress);
        }
    }
}
