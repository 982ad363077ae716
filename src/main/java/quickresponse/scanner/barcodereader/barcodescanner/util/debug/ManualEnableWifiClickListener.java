/*
 * Keeps the DebugScanLibActivity it was built with and delegates every click to that one activity
 * method, so several views can share the same manual-wifi handler.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

/**
 * Forwards a click to onManualEnableWifiClick on the activity, passing the clicked view through.
 */
public final class ManualEnableWifiClickListener implements View.OnClickListener {
    public final DebugScanLibActivity activity;

    public ManualEnableWifiClickListener(DebugScanLibActivity debugScanLibActivity) {
        this.activity = debugScanLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onManualEnableWifiClick(view);
    }
}
