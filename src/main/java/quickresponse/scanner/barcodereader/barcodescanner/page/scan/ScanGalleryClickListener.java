/*
 * Keeps one ScanFragment for as long as the view holds this listener. Each click runs that
 * fragment's onAlbumClick with the clicked view.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the fragment's onAlbumClick.
 */
public final class ScanGalleryClickListener implements View.OnClickListener {
    public final ScanFragment scanFragment;

    public ScanGalleryClickListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void onClick(View v) {
        this.scanFragment.onAlbumClick(v);
    }
}
