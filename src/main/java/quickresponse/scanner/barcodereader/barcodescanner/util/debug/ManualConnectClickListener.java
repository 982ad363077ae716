/*
 * Keeps the DebugScanLibActivity it was built with and delegates every click to that one activity
 * method, so any number of views can share the handler.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

/**
 * Forwards a click to onManualConnectClick on the activity, passing the clicked view through.
 */
public final class ManualConnectClickListener implements View.OnClickListener {
    public final DebugScanLibActivity activity;

    public ManualConnectClickListener(DebugScanLibActivity debugScanLibActivity) {
        this.activity = debugScanLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onManualConnectClick(view);
    }
}
