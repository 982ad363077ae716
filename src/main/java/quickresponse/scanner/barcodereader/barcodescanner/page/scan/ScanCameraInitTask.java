/*
 * Runnable that calls ScanFragment.initCameraAsync when run, letting camera setup be queued.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

public final class ScanCameraInitTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanCameraInitTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.initCameraAsync();
    }
}
