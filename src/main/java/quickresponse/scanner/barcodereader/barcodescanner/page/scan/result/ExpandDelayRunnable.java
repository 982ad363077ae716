package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

public final class ExpandDelayRunnable implements Runnable {
    public final ScanResultActivity activity;

    public ExpandDelayRunnable(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.updateEllipsisVisibility();
    }
}
