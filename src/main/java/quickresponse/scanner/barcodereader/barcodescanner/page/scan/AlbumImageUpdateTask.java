/*
 * Runnable that shows a stored bitmap in ScanAlbumActivity's photoView when run, so the update can
 * be queued and run later.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

public class AlbumImageUpdateTask implements Runnable {
    public final ScanAlbumActivity activity;
    public final Bitmap bitmap;

    public AlbumImageUpdateTask(ScanAlbumActivity activity, Bitmap rotatedBitmap) {
        this.activity = activity;
        this.bitmap = rotatedBitmap;
    }

    @Override
    public void run() {
        AppCompatImageView photoView = activity.photoView;
        // photoView is read when the task runs, not when it is created; if it is null then,
        // nothing happens.
        if (photoView != null) {
            photoView.setImageBitmap(bitmap);
        }
    }
}
