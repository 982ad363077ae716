/*
 * Turns pinch and double-tap gestures on a constraint layout into a zoom value kept between 0 and
 * 2, and reports it to an optional listener. Every touch event goes to both a gesture detector and
 * a scale detector. The gesture detector's double-tap handler resets the value to 0, and the scale
 * detector's callbacks accumulate it. Lifting the finger is reported to the listener separately.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ScanConstraintLayout extends ConstraintLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Scale factor seen at the previous onScale call; it is reset to 1 when a pinch begins, so the
     * first step is measured from no change.
     */
    public float previousScaleFactor = 0;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public float scale = 0;
    public ScaleChangeListener scaleChangeListener;

    public interface ScaleChangeListener {
        void onScaleChanged(float scale);

        void onTouchUp();
    }

    public ScanConstraintLayout(Context context) {
        this(context, null);
    }

    public ScanConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }

    public void resetScale() {
        scale = 0;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float currentScaleFactor = detector.getScaleFactor();
        // Because onScale always returns false, the detector keeps measuring from the start of the
        // pinch, so subtracting the last factor gives the step since the previous call: factors
        // 1.2 then 1.5 add 0.2 then 0.3.
        scale += (currentScaleFactor - previousScaleFactor);
        if (scale > 2.0f) {
            scale = 2.0f;
        }
        if (scale < 0.0f) {
            scale = 0.0f;
        }
        previousScaleFactor = currentScaleFactor;

        if (scaleChangeListener == null) {
            return false;
        }

        scaleChangeListener.onScaleChanged(scale);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        previousScaleFactor = 1.0f;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scaleChangeListener != null)
                scaleChangeListener.onTouchUp();
        }
        gestureDetector.onTouchEvent(event);
        return scaleDetector.onTouchEvent(event);
    }

    public void setScaleChangeListener(ScaleChangeListener listener) {
        scaleChangeListener = listener;
    }
}
