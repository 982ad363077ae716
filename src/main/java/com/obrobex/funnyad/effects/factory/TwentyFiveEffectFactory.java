/*
 * Creates twenty-five SpiralEffect particles for a Rect from the stored context and resources;
 * each call returns a new array of new particles.
 */
package com.obrobex.funnyad.effects.factory;

import android.content.Context;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.EffectResources;
import com.obrobex.funnyad.effects.particle.Effect;
import com.obrobex.funnyad.effects.particle.SpiralEffect;

public class TwentyFiveEffectFactory implements EffectCreator {
    public Context context;
    public EffectResources effectConfig;

    public TwentyFiveEffectFactory(Context context, EffectResources effectResources) {
        this.effectConfig = effectResources;
        this.context = context;
    }

    @Override // com.obrobex.funnyad.effects.factory.EffectCreator
    public Effect[] createEffects(Rect rect) {
        Effect[] effects = new Effect[25];
        for (int i = 0; i < 25; i++) {
            // Each create call builds its own EffectRandom and takes the start point from
            // EffectRandom.sharedRandom, so particles are scattered anywhere inside the Rect.
            effects[i] = SpiralEffect.create(this.effectConfig, rect, this.context);
        }
        return effects;
    }
}
