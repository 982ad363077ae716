package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import ads.display.FunnyAdManager;

public final class FunnyAdLoadedListener implements FunnyAdManager.CloseListener {
    public final ScanResultActivity activity;

    public FunnyAdLoadedListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.hideFunnyAd();
    }
}
