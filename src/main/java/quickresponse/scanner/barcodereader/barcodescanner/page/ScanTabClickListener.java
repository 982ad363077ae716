/*
 * Click listener that holds a MainActivity and forwards every click, with the clicked view, to
 * onScanTabClick, keeping no other state.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.view.View;

/**
 * Scan tab click handler that passes the clicked view to onScanTabClick.
 */
public final class ScanTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScanTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onScanTabClick(view);
    }
}
