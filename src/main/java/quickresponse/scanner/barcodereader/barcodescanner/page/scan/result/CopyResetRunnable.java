/*
 * When run, calls the result activity's showCopyButton, so showing the copy button can be deferred
 * to whenever this runnable is posted to run.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

public final class CopyResetRunnable implements Runnable {
    public final ScanResultActivity activity;

    public CopyResetRunnable(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showCopyButton();
    }
}
