/*
 * Base particle: draw runs update with the progress value and then onDraw, so a subclass moves to
 * its new state before it paints.
 */
package com.obrobex.funnyad.effects.particle;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Effect {
    public Effect() {
    }

    public Effect(int i) {
    }

    public abstract void onDraw(Canvas canvas, Paint paint);

    public abstract void update(float progress);

    public void draw(Canvas canvas, Paint paint, float progress) {
        update(progress);
        onDraw(canvas, paint);
    }
}
