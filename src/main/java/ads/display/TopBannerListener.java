/*
 * Receives the events of the home-page top banner and records them on its TopBannerAd. A loaded
 * view is logged, stored and styled; a failure is logged and clears loading; clicks are counted on
 * the manager.
 */
package ads.display;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import app.ads.request.AdError;
import ads.callback.BannerListener;

import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class TopBannerListener implements BannerListener {
    /**
     * All state written here, namely loading, bannerView and clickCount, belongs to this manager.
     */
    public final TopBannerAd manager;

    public TopBannerListener(TopBannerAd manager) {
        this.manager = manager;
    }

    @Override
    public void showAd(Context context, View view) {
        Log.e("sample_ads", "BannerAdUtil onAdLoad");
        if (context != null) {
            AnalyticsEvents.logEvent(context, "首页Banner展示");
        }
        // loading is cleared on both the success and the failure path.
        manager.loading = false;
        // bannerView is set before applyStyle is called.
        manager.bannerView = view;
        manager.applyStyle();
    }

    @Override
    public void onAdClicked(Context context) {
        // The second click resets clickCount to 0 and calls closeListener.
        TopBannerAd.incrementClickCount(manager);
        // Trace: the count goes from 0 to 1, then from 1 to 2, where it returns to 0 before
        // onClose runs.
        if (manager.clickCount >= 2) {
            manager.clickCount = 0;
            if (manager.closeListener != null) {
                manager.closeListener.onClose();
            }
        }
    }

    @Override
    public void onLoadFailed(Context context, AdError error) {
        Objects.toString(error);
        Log.e("sample_ads", "BannerAdUtil onAdLoadFailed==" + error);
        manager.loading = false;
    }
}
