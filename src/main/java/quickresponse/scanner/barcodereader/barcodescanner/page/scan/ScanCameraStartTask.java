package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the fragment's refreshViewfinder call.
 */
public final class ScanCameraStartTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanCameraStartTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.refreshViewfinder();
    }
}
