/*
 * Keeps one ScanAlbumActivity for as long as the view holds this listener. Each click runs that
 * activity's close handling with the clicked view.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the activity's onCloseClick.
 */
public final class ScanAlbumCloseClickListener implements View.OnClickListener {
    public final ScanAlbumActivity activity;

    public ScanAlbumCloseClickListener(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCloseClick(v);
    }
}
