/*
 * Keeps the DebugScanLibActivity given at construction and hands each click, with its view, to
 * onLibraryClick on that activity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

/**
 * Forwards a click to the activity's library handler, passing the clicked view through.
 */
public final class LibraryClickListener implements View.OnClickListener {
    public final DebugScanLibActivity activity;

    public LibraryClickListener(DebugScanLibActivity debugScanLibActivity) {
        this.activity = debugScanLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onLibraryClick(view);
    }
}
