/*
 * Lets the fragment's camera-error display be scheduled wherever a Runnable is accepted. The
 * fragment is held until the task runs.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the fragment's showCameraError call.
 */
public final class ScanCameraErrorTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanCameraErrorTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.showCameraError();
    }
}
