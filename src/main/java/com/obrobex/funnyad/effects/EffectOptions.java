package com.obrobex.funnyad.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * Supplies the funny ad's particle pictures, decoded on first use.
 */
public class EffectOptions implements EffectResources {
    public static final int[] PARTICLES = {R.drawable.funny_particle_1, R.drawable.funny_particle_2, R.drawable.funny_particle_3};
    public final Context context;
    public final Bitmap[] bitmaps = new Bitmap[PARTICLES.length];

    public EffectOptions(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap getBitmap(int index) {
        if (bitmaps[index] == null) {
            bitmaps[index] = BitmapFactory.decodeResource(context.getResources(), PARTICLES[index]);
        }
        return bitmaps[index];
    }

    @Override
    public int getBitmapCount() {
        return PARTICLES.length;
    }
}
