/*
 * Lets the fragment's camera release be scheduled wherever a Runnable is accepted. The fragment is
 * held until the task runs.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the fragment's releaseCamera call.
 */
public final class ScanCameraReleaseTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanCameraReleaseTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.releaseCamera();
    }
}
