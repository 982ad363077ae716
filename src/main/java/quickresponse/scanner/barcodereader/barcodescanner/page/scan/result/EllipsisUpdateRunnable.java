/*
 * Defers the result activity's updateEllipsisVisibility to whenever this runnable runs, for
 * example after it is posted to a view or handler queue.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

public final class EllipsisUpdateRunnable implements Runnable {
    public final ScanResultActivity activity;

    public EllipsisUpdateRunnable(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.updateEllipsisVisibility();
    }
}
