/*
 * Holds the DebugScanLibActivity it was built with and hands every click straight to it, so one
 * activity method serves any view this listener is attached to.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

/**
 * Forwards a click to onCopyPasswordClick on the activity, passing the clicked view through.
 */
public final class CopyPasswordClickListener implements View.OnClickListener {
    public final DebugScanLibActivity activity;

    public CopyPasswordClickListener(DebugScanLibActivity debugScanLibActivity) {
        this.activity = debugScanLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCopyPasswordClick(view);
    }
}
