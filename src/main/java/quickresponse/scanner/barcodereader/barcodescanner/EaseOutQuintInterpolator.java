/*
 * Maps animation progress through a curve that rises fast and flattens out near the end, for use
 * as an Android view-animation interpolator.
 */
package quickresponse.scanner.barcodereader.barcodescanner;

import android.view.animation.Interpolator;

public class EaseOutQuintInterpolator implements Interpolator {

    public EaseOutQuintInterpolator() {
    }

    public EaseOutQuintInterpolator(int i) {
    }

    // Quintic ease-out: (t - 1)^5 + 1
    @Override
    public float getInterpolation(float input) {
        // For input 0.5, shifted is -0.5 and the result is 1 - 0.03125 = 0.96875.
        float shifted = input - 1.0f;
        return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
    }
}
