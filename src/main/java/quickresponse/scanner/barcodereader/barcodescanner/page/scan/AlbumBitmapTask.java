/*
 * Runnable that hands a stored bitmap to ScanAlbumActivity.setPreviewBitmap when run, so the call
 * can be queued and run later.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.graphics.Bitmap;

public final class AlbumBitmapTask implements Runnable {
    public final ScanAlbumActivity activity;
    public final Bitmap bitmap;

    public AlbumBitmapTask(ScanAlbumActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.activity.setPreviewBitmap(this.bitmap);
    }
}
