/*
 * Draws a shine image near the top-right corner of a centered star and keeps it inside the view.
 * The star image is only read for its size here; it is not drawn by this view.
 */
package com.obrobex.rate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class StarShiningView extends View {
    public Bitmap shiningBitmap;
    public Bitmap starBitmap;
    public boolean rtl;
    public Paint paint;

    public StarShiningView(Context context) {
        super(context);
        initBitmaps();
    }

    public StarShiningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public StarShiningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    public final void initBitmaps() {
        starBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.lib_rate_star);
        shiningBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.lib_rate_shining_right);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            // Place the shine at the star's top-right corner, kept inside the view on a 45 degree line from the center
            float x = this.getWidth() / 2.0F + starBitmap.getWidth() / 2.0F;
            float y = this.getHeight() / 2.0F - starBitmap.getHeight() / 2.0F;
            // Clamps so the shine does not pass the right edge or, since it is drawn above y, the
            // top edge.
            if (x + shiningBitmap.getWidth() > this.getWidth()) {
                x = this.getWidth() - shiningBitmap.getWidth();
            }

            if (y - shiningBitmap.getHeight() < 0.0F) {
                y = shiningBitmap.getHeight();
            }

            // Whichever coordinate lies farther from the center is pulled in to match the other.
            // With a 200 by 200 view and a 120 by 80 star, x is 160 and y is 60; 60 exceeds 40, so
            // x becomes 140.
            if (x - this.getWidth() / 2.0F > this.getHeight() / 2.0F - y) {
                x = this.getWidth() / 2.0F + this.getHeight() / 2.0F - y;
            } else {
                y = this.getHeight() / 2.0F - (x - this.getWidth() / 2.0F);
            }

            // y is the shine's bottom edge, so the bitmap's top is drawn one bitmap height higher.
            canvas.drawBitmap(shiningBitmap, x, y - shiningBitmap.getHeight(), paint);
        }
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }
}
