/*
 * Lets the fragment's hint rotation be scheduled wherever a Runnable is accepted. The fragment is
 * held until the task runs.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the fragment's rotateHint call.
 */
public final class ScanHintRotateTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanHintRotateTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.rotateHint();
    }
}
