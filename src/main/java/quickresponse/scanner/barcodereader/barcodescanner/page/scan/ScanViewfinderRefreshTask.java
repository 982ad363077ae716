/*
 * Lets the fragment's viewfinder refresh be scheduled wherever a Runnable is accepted. The
 * fragment is held until the task runs or is removed.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

/**
 * Runnable whose only action is the fragment's refreshViewfinder call.
 */
public final class ScanViewfinderRefreshTask implements Runnable {
    public final ScanFragment scanFragment;

    public ScanViewfinderRefreshTask(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        this.scanFragment.refreshViewfinder();
    }
}
