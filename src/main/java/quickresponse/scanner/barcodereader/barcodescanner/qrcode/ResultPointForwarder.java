/*
 * Relays each candidate point that the ZXing decoder reports through its callback to the
 * viewfinder view, which adds it to its bounded list of possible result points.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

// Forwards possible result points found by ZXing to the ViewfinderView.
public final class ResultPointForwarder implements ResultPointCallback {
    public final ViewfinderView viewfinder;

    public ResultPointForwarder(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }
}
