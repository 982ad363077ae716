package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the activity's captureAndDecode call.
 */
public final class ScanAlbumRefreshTask implements Runnable {
    public final ScanAlbumActivity activity;

    public ScanAlbumRefreshTask(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.captureAndDecode();
    }
}
