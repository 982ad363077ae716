/*
 * Receives the media scanner's completion for a file queued by MediaScanTask, then either shares
 * the resulting content URI or shows a saved toast.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    public final MediaScanTask task;

    public MediaScanCallback(MediaScanTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (task.shareAfterScan) {
            task.activity.shareImage(uri);
        } else {
            // The toast is posted with runOnUiThread because this callback is not guaranteed to
            // run on the main thread.
            task.activity.runOnUiThread(new ShowSavedToastRunnable(this));
        }
    }
}
