package com.obrobex.funnyad.effects;

import android.graphics.Bitmap;

/**
 * The particle pictures the effects draw from.
 */
public interface EffectResources {
    Bitmap getBitmap(int index);

    int getBitmapCount();
}
