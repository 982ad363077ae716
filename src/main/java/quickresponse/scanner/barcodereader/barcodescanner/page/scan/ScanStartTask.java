package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the fragment's releaseCamera call.
 */
public final class ScanStartTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanStartTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.releaseCamera();
    }
}
