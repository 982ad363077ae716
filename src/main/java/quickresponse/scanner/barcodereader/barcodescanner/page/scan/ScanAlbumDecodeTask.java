/*
 * Lets the activity's capture-and-decode step be scheduled wherever a Runnable is accepted. It
 * runs on whichever thread executes it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the activity's captureAndDecode call.
 */
public final class ScanAlbumDecodeTask implements Runnable {
    public final ScanAlbumActivity activity;

    public ScanAlbumDecodeTask(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.captureAndDecode();
    }
}
