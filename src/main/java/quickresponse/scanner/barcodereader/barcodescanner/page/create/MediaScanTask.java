package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index the saved file. shareAfterScan decides whether the callback
 * shares the result or only announces it.
 */
public class MediaScanTask implements Runnable {

    public final CreateResultActivity activity;
    public final File file;
    public final boolean shareAfterScan;

    public MediaScanTask(CreateResultActivity activity, File file, boolean shareAfterScan) {
        this.activity = activity;
        this.file = file;
        this.shareAfterScan = shareAfterScan;
    }

    @Override
    public void run() {
        // A null MIME type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(activity.getActivityContext(), new String[]{file.getAbsolutePath()}, null,
                new MediaScanCallback(this));
    }
}
