/*
 * Exposes a shared static ease-out interpolator for motion animations, alongside two motion-event
 * entry points.
 */
package quickresponse.scanner.barcodereader.barcodescanner;

import android.view.MotionEvent;
import android.view.animation.Interpolator;

public class MotionHandler {
    /**
     * The argument 0 is not read, because the EaseOutQuintInterpolator(int) constructor body is
     * empty.
     */
    public static final Interpolator easeOutInterpolator = new EaseOutQuintInterpolator(0);

    public void handleMotionEvent(MotionEvent event) {
        throw null;
    }

    public boolean isMotionConsumed(MotionEvent event) {
        throw null;
    }
}
