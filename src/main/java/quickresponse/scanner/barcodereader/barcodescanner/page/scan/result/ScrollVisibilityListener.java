package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import ads.display.AdCloseListener;

public final class ScrollVisibilityListener implements AdCloseListener {
    public final ScanResultActivity activity;

    public ScrollVisibilityListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.refreshBottomAd();
    }
}
