/*
 * Hands one saved file's absolute path to the media scanner with no MIME type, attaching an
 * AltMediaScanCallback that reads this task's shareAfterScan flag to choose between sharing the
 * scanned image and showing a saved toast.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.media.MediaScannerConnection;

import java.io.File;

public class AltMediaScanTask implements Runnable {

    public final CreateResultActivity activity;
    public final File file;
    public final boolean shareAfterScan;

    public AltMediaScanTask(CreateResultActivity activity, File file, boolean shareAfterScan) {
        this.activity = activity;
        this.file = file;
        this.shareAfterScan = shareAfterScan;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(activity.getActivityContext(), new String[]{file.getAbsolutePath()}, null,
                new AltMediaScanCallback(this));
    }
}
