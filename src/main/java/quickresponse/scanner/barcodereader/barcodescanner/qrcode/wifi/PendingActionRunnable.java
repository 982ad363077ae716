/*
 * Wraps a WifiHandler as a Runnable whose run calls that handler's runPendingAction.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.wifi;

public final class PendingActionRunnable implements Runnable {
    public final WifiHandler handler;

    public PendingActionRunnable(WifiHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.runPendingAction();
    }
}
