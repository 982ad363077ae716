package com.obrobex.funnyad.effects;

import java.util.Random;

public class EffectRandom {
    public static final Random sharedRandom = new Random();

    public EffectRandom(int i) {
    }

    public int nextInt(int bound) {
        return sharedRandom.nextInt(bound);
    }

    /**
     * A value from 0 (inclusive) to max (exclusive).
     */
    public float nextFloat(float max) {
        return sharedRandom.nextFloat() * max;
    }

    public float nextFloatBetween(float min, float max) {
        return min + sharedRandom.nextFloat() * (max - min);
    }
}
