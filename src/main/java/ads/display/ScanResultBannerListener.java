/*
 * Receives the load, failure and click events of the result-page banner and writes their effects
 * back into its ScanResultBannerAd. A load logs an analytics event, stores the view and attaches
 * it again. A failure only clears loading, and clicks are counted on the owner.
 */
package ads.display;

import android.content.Context;
import android.view.View;

import java.util.Objects;

import app.ads.request.AdError;
import ads.callback.BannerListener;

import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Banner ad event listener for the ScanResultBannerAd card slot on the result page.
 * On each click increments {@code clickCount}; after 2 clicks resets it and
 * fires the {@link AdCloseListener}.
 */
public class ScanResultBannerListener implements BannerListener {

    /**
     * All shared state lives on the owner; this listener keeps none of its own.
     */
    public final ScanResultBannerAd owner;

    public ScanResultBannerListener(ScanResultBannerAd owner) {
        this.owner = owner;
    }

    @Override // ads.callback.BannerListener
    public void showAd(Context context, View view) {
        if (context != null) {
            AnalyticsEvents.logEvent(context, "结果页卡片展示");
        }
        // Cleared on both success and failure so loadBanner can start another request.
        this.owner.loading = false;
        this.owner.bannerView = view;
        // If show already ran before the ad arrived, this attaches the banner now. show's own
        // attachBanner call found no view.
        this.owner.attachBanner();
    }

    @Override // ads.callback.BannerListener
    public void onLoadFailed(Context context, AdError error) {
        Objects.toString(error);
        // Without this reset, loading would stay true and loadBanner would refuse every later
        // request.
        this.owner.loading = false;
    }

    @Override // ads.callback.BannerListener
    public void onAdClicked(Context context) {
        // Trace: the first click moves clickCount from 0 to 1, with no close; the second moves it
        // to 2, it is reset to 0, and onClose fires.
        ScanResultBannerAd.incrementClickCount(this.owner);
        // The count is reset before notifying, so every second click fires onClose.
        if (this.owner.clickCount >= 2) {
            this.owner.clickCount = 0;
            if (this.owner.closeListener != null) {
                this.owner.closeListener.onClose();
            }
        }
    }
}
