/*
 * A bitmap particle launched up from the bottom of the Rect that rises, slows, falls back and
 * drifts left. create places it on the bottom edge at a random x inside the middle 60% of the
 * width. Each update moves it one step along that arc, turns it one degree the other way from
 * SpiralEffect and rebuilds the matrix for onDraw. Leaving the Rect returns it to its start height
 * with a new x, bitmap and heading, and restarts the arc.
 */
package com.obrobex.funnyad.effects.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.EffectRandom;
import com.obrobex.funnyad.effects.EffectResources;
import com.obrobex.funnyad.effects.EffectUtils;

public class WaveEffect extends Effect {
    public Bitmap bitmap;
    public EffectResources config;
    public Context context;
    public float angle;
    public int baseY;
    public Rect bounds;
    public Matrix matrix;
    public float phase;
    public final EffectRandom random;
    public int rotation;
    public float speed;
    public final Point position;

    public WaveEffect(EffectRandom effectRandom, EffectResources effectResources, Point point, float angle, float speed, Rect rect, Context context) {
        super(0);
        this.phase = 0.0f;
        this.rotation = 0;
        this.random = effectRandom;
        this.position = point;
        this.angle = angle;
        this.speed = speed;
        this.context = context;
        // Kept so respawn can return to the launch height; create passes rect.height().
        this.baseY = point.y;
        this.config = effectResources;
        this.bounds = rect;
        loadBitmap();
    }

    public static WaveEffect create(EffectResources effectResources, Rect rect, Context context) {
        EffectRandom effectRandom = new EffectRandom(0);
        // x = 0.6 * nextInt(width) + 0.2 * width; with width 1000 and a draw of 500 this gives 300
        // + 200 = 500, and draws span about 200 to 800.
        return new WaveEffect(effectRandom, effectResources, new Point((int) ((EffectRandom.sharedRandom.nextInt(rect.width()) * 0.6d) + (rect.width() * 0.2d)), rect.height()), 1.5707964f + ((effectRandom.nextFloat(25.0f) / 25.0f) * 0.1f) - 0.05f, EffectUtils.dpToPx(context, effectRandom.nextFloatBetween(2.0f, 4.0f)) / 2, rect, context);
    }

    public final void advance() {
        Point point = this.position;
        int x = point.x;
        float speed = this.speed;
        double startX = x;
        double sin = Math.sin(this.angle) * speed;
        float phase = this.phase;
        // Upward speed is sin(angle)*speed minus gravity 1.5*phase^2, scaled by 1.5; with speed 3
        // and angle pi/2 the rise stops once phase passes about 1.41, roughly 71 frames at 0.02
        // per frame, and after that y grows.
        double dy = (sin - ((phase * 1.5d) * phase)) * 1.5d;
        float oldAngle = this.angle;
        // The jitter is applied after the sine was taken, so it first affects the next frame.
        this.angle = oldAngle + (this.random.nextFloatBetween(-25.0f, 25.0f) / 10000.0f);
        // x loses 0.6*speed per frame; with speed 3 and x 100 that is 98.2, truncated to 98.
        this.position.set((int) (startX - (speed * 0.6d)), (int) (point.y - dy));
        this.phase += 0.02f;
        if (isInBounds(this.bounds.width(), this.bounds.height())) {
            return;
        }
        respawn(this.bounds.width());
    }

    public final void respawn(int width) {
        // Same middle-60% placement as create, using this particle's own EffectRandom.
        this.position.x = (int) ((this.random.nextInt(width) * 0.6d) + (width * 0.2d));
        this.position.y = this.baseY;
        // Resetting phase removes the accumulated gravity so the new launch rises again.
        this.phase = 0.0f;
        loadBitmap();
        this.angle = 1.5707964f + ((this.random.nextFloat(25.0f) / 25.0f) * 0.1f) - 0.05f;
    }

    public final boolean isInBounds(int width, int height) {
        Point point = this.position;
        int x = point.x;
        int y = point.y;
        return x >= -1 && x <= width && y >= -1 && y < height;
    }

    public final void loadBitmap() {
        this.matrix = new Matrix();
        EffectResources effectResources = this.config;
        this.bitmap = effectResources.getBitmap((int) this.random.nextFloatBetween(0.0f, effectResources.getBitmapCount()));
    }

    @Override // com.obrobex.funnyad.effects.particle.Effect
    public void update(float progress) {
        advance();
        this.matrix.reset();
        int newRotation = this.rotation - 1;
        this.rotation = newRotation;
        // The count falls by one degree per frame with no wrap; rotation is about the bitmap's
        // top-left corner, applied before the move to position.
        this.matrix.postRotate(newRotation);
        this.matrix.postTranslate(this.position.x, this.position.y);
    }

    @Override // com.obrobex.funnyad.effects.particle.Effect
    public void onDraw(Canvas canvas, Paint paint) {
        if (this.bitmap == null) {
            // loadBitmap also installs a fresh identity matrix, so the draw right after a reload
            // has no rotation or translation.
            loadBitmap();
        }
        canvas.drawBitmap(this.bitmap, this.matrix, paint);
    }
}
