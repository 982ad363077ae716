/*
 * Lets the activity's rotated-bitmap loading be scheduled wherever a Runnable is accepted. It runs
 * on whichever thread executes it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the activity's loadRotatedBitmap call.
 */
public final class ScanAlbumImageLoadTask implements Runnable {
    public final ScanAlbumActivity activity;

    public ScanAlbumImageLoadTask(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadRotatedBitmap();
    }
}
