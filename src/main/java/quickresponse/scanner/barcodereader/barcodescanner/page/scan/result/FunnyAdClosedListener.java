/*
 * Answers the ad display's close event by asking the result activity to schedule the funny ad's
 * hiding, unlike FunnyAdHideListener, which hides it directly.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import ads.display.AdCloseListener;

public final class FunnyAdClosedListener implements AdCloseListener {
    public final ScanResultActivity activity;

    public FunnyAdClosedListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.scheduleFunnyAdHide();
    }
}
