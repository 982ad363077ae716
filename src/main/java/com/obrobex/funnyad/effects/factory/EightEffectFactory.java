/*
 * Creates eight WaveEffect particles for a Rect from the stored context and resources; each call
 * returns a new array of new particles.
 */
package com.obrobex.funnyad.effects.factory;

import android.content.Context;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.EffectResources;
import com.obrobex.funnyad.effects.particle.Effect;
import com.obrobex.funnyad.effects.particle.WaveEffect;

public class EightEffectFactory implements EffectCreator {
    public Context context;
    public EffectResources effectConfig;

    public EightEffectFactory(Context context, EffectResources effectResources) {
        this.effectConfig = effectResources;
        this.context = context;
    }

    @Override // com.obrobex.funnyad.effects.factory.EffectCreator
    public Effect[] createEffects(Rect rect) {
        Effect[] effects = new Effect[8];
        for (int i = 0; i < 8; i++) {
            // Each create call builds its own EffectRandom and draws the start x from
            // EffectRandom.sharedRandom, so particles start at different points, all on the bottom
            // edge at y = rect.height().
            effects[i] = WaveEffect.create(this.effectConfig, rect, this.context);
        }
        return effects;
    }
}
