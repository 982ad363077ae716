/*
 * Draws one rating star as a plain image and, when checked, a lit image on top. Checking with
 * animation starts three value animators at once: a pop that scales the lit star in with
 * overshoot, a shrink of the plain star, and a glow circle. onDraw reads each animator's current
 * value while its field is non-null; the end listeners null the fields, and the glow's end is
 * forwarded to an optional OnAnimationEndListener. Only the pop has an update listener, so its
 * 1200 ms of redraws also carry the 400 ms shrink and the 1200 ms glow.
 */
package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class StarCheckView extends View {
    public Bitmap starBitmap;
    public Bitmap starOnBitmap;

    public boolean checked = false;
    public ValueAnimator popAnimator;
    public ValueAnimator glowAnimator;
    public ValueAnimator shrinkAnimator;
    public Paint bitmapPaint;
    public Paint glowPaint;
    public int position = 0;
    public OnAnimationEndListener animationEndListener;

    public StarCheckView(Context context) {
        super(context);
        initBitmaps();
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public StarCheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    public final void initBitmaps() {
        starBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.lib_rate_star);
        starOnBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.lib_rate_star_on);
        bitmapPaint = new Paint();
        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public final void drawStar(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap != null && canvas != null) {
            // The pop overshoots past 1.0, so alpha can exceed 255: at a value of 1.1 it is 280
            // and is capped here.
            if (alpha > 255) {
                alpha = 255;
            }

            bitmapPaint.setAlpha(alpha);
            // Centers the bitmap using integer division of the spare space, so an odd difference
            // rounds down.
            canvas.drawBitmap(bitmap, (float)((this.getWidth() - bitmap.getWidth()) / 2), (float)((this.getHeight() - bitmap.getHeight()) / 2), this.bitmapPaint);
        }

    }

    public final void startAnimations() {
        popAnimator = ValueAnimator.ofFloat(0.4F, 1.0F);
        popAnimator.addUpdateListener(new InvalidateOnUpdateListener(this));
        popAnimator.setDuration(1200L);
        popAnimator.addListener(new PopAnimatorEndListener(this));
        popAnimator.setInterpolator(new OvershootInterpolator(2.0F));
        popAnimator.start();
        shrinkAnimator = ValueAnimator.ofFloat(1.0F, 0.4F);
        shrinkAnimator.setDuration(400L);
        shrinkAnimator.addListener(new ShrinkAnimatorEndListener(this));
        shrinkAnimator.setInterpolator(new OvershootInterpolator(2.0F));
        shrinkAnimator.start();
        glowAnimator = ValueAnimator.ofFloat(0.4F, 1.2F);
        glowAnimator.setDuration(1200L);
        glowAnimator.addListener(new GlowAnimatorEndListener(this));
        glowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        glowAnimator.start();
    }

    /**
     * Unchecking, or checking without animation, cancels all three animators and nulls them so
     * onDraw shows the plain final state; Animator.cancel also fires end listeners, so the glow's
     * end is still forwarded.
     */
    public void applyCheckState(boolean checked, boolean animate) {
        this.checked = checked;
        if (checked && animate) {
            startAnimations();
        } else {
            if (popAnimator != null) {
                popAnimator.cancel();
                popAnimator = null;
            }

            if (shrinkAnimator != null) {
                shrinkAnimator.cancel();
                shrinkAnimator = null;
            }

            if (glowAnimator != null) {
                glowAnimator.cancel();
                glowAnimator = null;
            }

            // postInvalidate, unlike invalidate, may be called from a thread other than the UI
            // thread.
            postInvalidate();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            int alpha = 255;
            float centerX = (float)(this.getWidth() / 2);
            float centerY = (float)(this.getHeight() / 2);
            float v;
            // Fading glow circle that grows behind the star
            if (this.glowAnimator != null) {
                v = (Float)this.glowAnimator.getAnimatedValue();
                // The radius is half the shorter side times v, so at the end the circle reaches
                // 1.2 times that half-side.
                float radius = (float)((this.getWidth() > this.getHeight() ? this.getHeight() : this.getWidth()) / 2) * v;
                // Alpha falls as the glow grows: at v = 0.8, (0.4 / 1.2) * 255 truncates to 85 and
                // doubles to 170; at 1.2 it reaches 0.
                this.glowPaint.setAlpha((int)((1.2F - v) / 1.2F * 255.0F) * 2);
                this.glowPaint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{1728043553, 1728043553, -855647711}, (float[])null, Shader.TileMode.CLAMP));
                canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), radius, this.glowPaint);
            }

            boolean shrinked = false;
            int opacity = 255;
            // The plain star shrinks from 1.0 to 0.4 and fades with it; save and restore keep this
            // scale off the lit star.
            if (this.shrinkAnimator != null) {
                shrinked = true;
                v = (Float)this.shrinkAnimator.getAnimatedValue();
                opacity = (int)(255.0F * v);
                canvas.save();
                canvas.scale(v, v, centerX, centerY);
            }

            this.drawStar(canvas, this.starBitmap, opacity);
            if (shrinked) {
                canvas.restore();
            }

            if (this.popAnimator != null) {
                v = (Float)this.popAnimator.getAnimatedValue();
                alpha = (int)(255.0F * v);
                // No restore follows because nothing is drawn after the lit star.
                canvas.scale(v, v, centerX, centerY);
            }

            // The lit star is drawn over the plain one, and only while checked.
            if (this.checked) {
                this.drawStar(canvas, this.starOnBitmap, alpha);
            }

        }
    }

    public void setCheck(boolean checked) {
        this.applyCheckState(checked, false);
    }

    /**
     * Only one listener is kept, and a later call replaces it; RatingController sets it on the
     * last star only.
     */
    public void setOnAnimationEnd(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(Animator animator);
    }
}
