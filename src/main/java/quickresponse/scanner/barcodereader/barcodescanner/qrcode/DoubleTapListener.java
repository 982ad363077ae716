/*
 * Double-tapping the scan layout clears its zoom: the layout's scale goes back to 0, and its
 * listener, if one is set, is told the new scale is 0.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener{
    public final ScanConstraintLayout layout;

    public DoubleTapListener(ScanConstraintLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        layout.resetScale();
        if (layout.scaleChangeListener != null)
            layout.scaleChangeListener.onScaleChanged(0);
        return super.onDoubleTap(e);
    }

}
