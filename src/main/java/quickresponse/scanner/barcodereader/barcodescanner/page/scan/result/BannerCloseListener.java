/*
 * When the ad library reports that the banner was closed, this hides the result screen's bottom ad
 * area through the activity's hideBottomAd.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import ads.display.AdCloseListener;

public final class BannerCloseListener implements AdCloseListener {
    public final ScanResultActivity activity;

    public BannerCloseListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.hideBottomAd();
    }
}
