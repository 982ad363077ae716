/*
 * A falling, spinning bitmap particle. create places it at a random point in the Rect with a
 * heading near straight down, and loadBitmap picks one of the configured bitmaps and a sideways
 * drift. Each update moves it one step, turns it one more degree and rebuilds the matrix that
 * onDraw paints with. A step that leaves the Rect sends it back to the top at a random x, keeping
 * its bitmap and drift.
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

public class SpiralEffect extends Effect {
    public Bitmap bitmap;
    public EffectResources config;
    public Context context;
    public Rect bounds;
    public float drift;
    public Matrix matrix;
    public final EffectRandom random;
    public int rotation;
    public final float size;
    public final Point position;
    public float angle;

    public SpiralEffect(EffectRandom random, EffectResources effectResources, Point point, float angle, float size, Rect rect, Context context) {
        super(0);
        this.rotation = 0;
        this.random = random;
        this.position = point;
        this.angle = angle;
        this.size = size;
        this.context = context;
        this.config = effectResources;
        this.bounds = rect;
        loadBitmap();
    }

    public static SpiralEffect create(EffectResources effectResources, Rect rect, Context context) {
        EffectRandom effectRandom = new EffectRandom(0);
        // The heading is pi/2 (straight down on screen) nudged by (nextFloat(25)/25)*0.1 - 0.05;
        // for example a draw of 12.5 gives 0.05 - 0.05, exactly straight down. size, the step
        // length, is half of dpToPx applied to a draw between 2 and 4.
        return new SpiralEffect(effectRandom, effectResources, new Point(EffectRandom.sharedRandom.nextInt(rect.width()), EffectRandom.sharedRandom.nextInt(rect.height())), 1.5707964f + ((effectRandom.nextFloat(25.0f) / 25.0f) * 0.1f) - 0.05f, EffectUtils.dpToPx(context, effectRandom.nextFloatBetween(2.0f, 4.0f)) / 2, rect, context);
    }

    public final void advance() {
        double x = this.position.x;
        float size = this.size;
        double cos = size * Math.cos(this.angle);
        double drift = this.drift;
        // x gains size*cos(angle) plus drift; example: size 3, angle pi/2 + 0.02, drift 0.5 gives
        // about -0.06 + 0.5 = 0.44, and the int cast below drops that fraction, so x stays put
        // while the sum is under 1.
        double newX = x + cos + drift;
        double y = this.position.y;
        float oldAngle = this.angle;
        // Random walk of up to 0.0025 radians per frame either way, so the heading wanders slowly.
        this.angle = oldAngle + (this.random.nextFloatBetween(-25.0f, 25.0f) / 10000.0f);
        // The vertical step uses the angle after this frame's jitter.
        double sin = Math.sin(this.angle) * (size * 2.0f);
        this.position.set((int) newX, (int) (y + sin));
        if (isInBounds(this.bounds.width(), this.bounds.height())) {
            return;
        }
        respawn(this.bounds.width());
    }

    public final void respawn(int width) {
        this.position.x = this.random.nextInt(width);
        // Starting at y = -1 still passes isInBounds, so the particle is not respawned again on
        // its next step.
        this.position.y = -1;
        this.angle = 1.5707964f + ((this.random.nextFloat(25.0f) / 25.0f) * 0.1f) - 0.05f;
    }

    public final boolean isInBounds(int width, int height) {
        Point point = this.position;
        int x = point.x;
        int y = point.y;
        // Accepts x from -1 to width inclusive but y only from -1 to height - 1, so reaching the
        // bottom edge triggers a respawn.
        return x >= -1 && x <= width && y >= -1 && y < height;
    }

    public final void loadBitmap() {
        this.matrix = new Matrix();
        EffectResources effectResources = this.config;
        // A float between 0 and the bitmap count is truncated to an index; for example 2.7 picks
        // bitmap 2.
        this.bitmap = effectResources.getBitmap((int) this.random.nextFloatBetween(0.0f, effectResources.getBitmapCount()));
        // Drift is a draw between 0 and 10 divided by 10, giving up to about one pixel of
        // rightward push per frame.
        this.drift = this.random.nextFloatBetween(0.0f, 10.0f) / 10.0f;
    }

    @Override // com.obrobex.funnyad.effects.particle.Effect
    public void update(float progress) {
        advance();
        this.rotation++;
        this.matrix.reset();
        // Rotation is applied about the bitmap's top-left corner before the move to position, so
        // it spins in place there; rotation climbs by one degree each frame with no wrap.
        this.matrix.postRotate(this.rotation);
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
