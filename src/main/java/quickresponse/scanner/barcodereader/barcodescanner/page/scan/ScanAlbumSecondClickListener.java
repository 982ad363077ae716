package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the activity's onCloseClick.
 */
public final class ScanAlbumSecondClickListener implements View.OnClickListener {
    public final ScanAlbumActivity activity;

    public ScanAlbumSecondClickListener(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCloseClick(v);
    }
}
