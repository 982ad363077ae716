/*
 * Keeps the DebugScanLibActivity given at construction and hands each click, with its view, to
 * onInfoClick on that activity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

/**
 * Forwards a click to the activity's info handler, passing the clicked view through.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final DebugScanLibActivity activity;

    public InfoClickListener(DebugScanLibActivity debugScanLibActivity) {
        this.activity = debugScanLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onInfoClick(view);
    }
}
