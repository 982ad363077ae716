/*
 * On a FunnyAdManager close, hides the funny ad at once through the result activity, the direct
 * counterpart of the scheduled hide FunnyAdClosedListener asks for.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import ads.display.FunnyAdManager;

public final class FunnyAdHideListener implements FunnyAdManager.CloseListener {
    public final ScanResultActivity activity;

    public FunnyAdHideListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.hideFunnyAd();
    }
}
