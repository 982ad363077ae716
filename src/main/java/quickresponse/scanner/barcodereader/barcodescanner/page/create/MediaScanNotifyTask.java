/*
 * Asks the media scanner to index one file by absolute path, with no MIME type and no completion
 * listener, so nothing is shared or shown when the scan ends.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.media.MediaScannerConnection;

import java.io.File;

public class MediaScanNotifyTask implements Runnable {

    public final CreateResultActivity activity;
    public final File file;

    public MediaScanNotifyTask(CreateResultActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(activity.getActivityContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
