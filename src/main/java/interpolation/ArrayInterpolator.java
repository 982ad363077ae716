/*
 * Maps animation progress through a table of evenly spaced sample values and blends linearly
 * between neighbouring samples; subclasses supply the table.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {
    public final float step;

    public float[] values;

    public ArrayInterpolator(float[] values) {
        // Spacing between samples: five values give a step of 0.25. The table needs at least two
        // entries for this to be finite.
        this.step = 1.0f / (values.length - 1);
        this.values = values;
    }

    @Override
    public float getInterpolation(float t) {
        // Inputs at or past either end return exactly 0 or 1, not the table's first or last value.
        if (t >= 1.0f) {
            return 1.0f;
        }
        if (t <= 0.0f) {
            return 0.0f;
        }

        // Linear interpolation between the two neighbouring table entries.
        int position = Math.min((int) (t * (values.length - 1)), values.length - 2);
        // With five values, t = 0.6 gives position 2, quantized 0.5, diff 0.1 and weight 0.4, so
        // the result is values[2] plus 0.4 of the gap to values[3].
        float quantized = position * step;
        float diff = t - quantized;
        float weight = diff / step;
        return values[position] + (values[position + 1] - values[position]) * weight;
    }
}
