package interpolation;

import android.view.animation.Interpolator;

/**
 * Overshoots the end and settles back in a few damped swings, like a spring.
 */
public class SpringInterpolator implements Interpolator {
    public final float factor = 0.4f;

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
