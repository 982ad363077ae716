/*
 * Keeps the DebugScanLibActivity given at construction and passes each click, with its view, to
 * onEnableWifiClick on that activity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

/**
 * Forwards a click to the activity's enable-wifi handler, passing the clicked view through.
 */
public final class EnableWifiClickListener implements View.OnClickListener {
    public final DebugScanLibActivity activity;

    public EnableWifiClickListener(DebugScanLibActivity debugScanLibActivity) {
        this.activity = debugScanLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onEnableWifiClick(view);
    }
}
