/*
 * Keeps one ScanAlbumActivity for as long as the view holds this listener. Each click runs that
 * activity's scan handling with the clicked view.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the activity's onScanClick.
 */
public final class ScanAlbumScanClickListener implements View.OnClickListener {
    public final ScanAlbumActivity activity;

    public ScanAlbumScanClickListener(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onScanClick(v);
    }
}
