/*
 * Forwards each scroll change of the NestedScrollView to the result activity's onScrollChanged,
 * with the view and the new and old offsets in the order received.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final ScanResultActivity activity;

    public ScrollChangeListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.activity.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
