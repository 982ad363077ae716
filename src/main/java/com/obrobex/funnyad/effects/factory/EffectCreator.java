/*
 * Builds an array of Effect particles laid out within a given Rect.
 */
package com.obrobex.funnyad.effects.factory;

import android.graphics.Rect;

import com.obrobex.funnyad.effects.particle.Effect;

public interface EffectCreator {
    Effect[] createEffects(Rect rect);
}
