/*
 * Runnable that passes a stored decode result to ScanAlbumActivity.onDecodeResult when run, so the
 * result can be queued and handled later.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import com.google.zxing.Result;

public final class ScanAlbumResultTask implements Runnable {
    public final ScanAlbumActivity activity;
    public final Result result;

    public ScanAlbumResultTask(ScanAlbumActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        this.activity.onDecodeResult(this.result);
    }
}
