/*
 * Loads a native banner into a result-page container and controls the card views around it. show
 * records the card views, builds the request list and BannerAd once through loadAd, then calls
 * load. Later, ResultBannerListener writes adView and clickCount back into this object. hide
 * removes the ad view and hides both cards. destroy releases the loader, detaches the listener
 * from the request list, and drops the close listener.
 */
package ads.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.settings.AdUnitProvider;
import app.ads.request.AdRequestList;
import ads.listener.BannerAd;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class ResultBannerAd {
    public BannerAd loader;
    public AdRequestList adData;
    public View adView;
    public AdCloseListener listener;
    public View cardView;
    public View fanCardView;
    public int clickCount = 0;

    public static int incrementClickCount(ResultBannerAd manager) {
        // Returns the value before the increment, so callers check clickCount afterward.
        return manager.clickCount++;
    }

    public final void loadAd(Activity activity, LinearLayout container) {
        // A non-null loader marks the ad as already built. A repeated call before destroy returns
        // here, and show then calls load again on the existing loader.
        if (container == null || loader != null) {
            return;
        }
        AnalyticsEvents.logEvent(activity, "结果页卡片加载");
        adData = new AdRequestList(new ResultBannerListener(this, container));
        adData.addAll(AdUnitProvider.buildNativeAdsWithIconSize(activity,
                R.layout.layout_ad_banner_result,
                RemoteConfig.isFanWeakenEnabled() ? R.layout.layout_ad_banner_result_fan : R.layout.layout_ad_banner_result,
                DebugConfig.debugEnabled && DebugConfig.adDebugEnabled ? DebugConfig.bannerAdConfig : "", -1.0F
        ));
        loader = new BannerAd(activity, adData, true);
    }

    public void pause() {
        if (loader != null) {
            loader.pause();
        }
    }

    public void destroy(Activity activity) {
        if (loader != null) {
            loader.destroy(activity);
            loader = null;
        }
        if (adData != null) {
            // Detaches ResultBannerListener from the request list before the list is dropped.
            adData.setDisplay(null);
            adData = null;
        }
        listener = null;
    }

    public void show(Activity activity, LinearLayout container, View cardView, View fanCardView) {
        this.cardView = cardView;
        this.fanCardView = fanCardView;
        loadAd(activity, container);
        if (loader != null) {
            // loadAd may have returned early because of a null container, in which case loader can
            // still be null and nothing is loaded.
            loader.load();
        }
    }

    public void setListener(AdCloseListener listener) {
        this.listener = listener;
    }

    public void hide() {
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView = null;
        }
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (fanCardView != null) {
            fanCardView.setVisibility(View.GONE);
        }
    }
}
