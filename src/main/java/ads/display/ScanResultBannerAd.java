/*
 * Controls the banner slot on the result page. show stores the activity, the container and the two
 * fan views, starts a BannerAd request if none exists, and attaches whatever view is ready.
 * ScanResultBannerListener later sets bannerView, clears loading, attaches again and counts clicks
 * here. hideBanner detaches the view without dropping the ad, so the next show reuses it, while
 * destroy drops both the ad and the view, so the next show sends a new request. The loading flag
 * stops a second request from starting while one is pending.
 */
package ads.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.request.AdRequestList;
import ads.listener.BannerAd;
import ads.settings.AdUnitProvider;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Manages the card banner ad on the result page.
 * Loads a banner, using the fan-style layout when enabled, attaches it to the container,
 * and shows or hides the background and fan views.
 */
public class ScanResultBannerAd {
    /**
     * Called by ScanResultBannerListener on every second click.
     */
    public AdCloseListener closeListener;
    public Activity activity;
    public View fanBackground;
    public View fanView;
    public View bannerView;
    public LinearLayout container;
    /**
     * Set by loadBanner, and cleared by the listener on both success and failure.
     */
    public boolean loading = false;
    public BannerAd bannerAd;
    /**
     * Clicks since the last close notification; it stays in 0..1 between clicks, and the listener
     * resets it when it reaches 2.
     */
    public int clickCount = 0;

    public static int incrementClickCount(ScanResultBannerAd resultBannerAd) {
        // Post-increment returns the count from before the click, e.g. 0 when the first click
        // makes it 1; the listener reads the field instead of this result.
        return resultBannerAd.clickCount++;
    }

    /**
     * The fan layout is used only when the remote flag is on. Otherwise both layout arguments name
     * the same result layout.
     */
    public final void loadBanner(Activity activity) {
        if (!this.loading) {
            // After a failed load, bannerAd is set but bannerView is null, so the next call sends
            // a fresh request.
            if (this.bannerAd == null || this.bannerView == null) {
                AnalyticsEvents.logEvent(activity, "结果页卡片加载");
                loading = true;
                AdRequestList adRequestList = new AdRequestList(new ScanResultBannerListener(this));
                // The debug banner config is passed only when both debug flags are on; otherwise
                // an empty string is passed.
                adRequestList.addAll(AdUnitProvider.buildBannerAdsWithIconSize(activity, R.layout.layout_ad_banner_result, RemoteConfig.isFanWeakenEnabled() ? R.layout.layout_ad_banner_result_fan : R.layout.layout_ad_banner_result, (DebugConfig.debugEnabled && DebugConfig.adDebugEnabled) ? DebugConfig.bannerAdConfig : "", -1.0f));
                // autoLoad true makes BannerAd start its waterfall in the constructor. Results
                // reach the ScanResultBannerListener that the request list was built with.
                this.bannerAd = new BannerAd(activity, adRequestList, true);
            }
        }
    }

    /**
     * Called from show and from the listener once the ad loads. The banner is detached first
     * because a view can have only one parent. The background is shown whenever a banner exists.
     */
    public void attachBanner() {
        View view = this.bannerView;
        // There is nothing to attach until the listener has delivered a view.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.bannerView);
            }
            if (this.container != null) {
                this.container.addView(this.bannerView);
            }
            if (this.fanBackground != null) {
                this.fanBackground.setVisibility(View.VISIBLE);
            }

            // fanBackground, activity and fanView are set only by show. Any exception here is
            // logged, and the banner stays attached without the fan styling.
            try {
                if (this.bannerView.findViewById(R.id.view_fan) != null) {
                    this.fanBackground.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_bg_result_banner_card_fan));
                    this.fanView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resume() {
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    /**
     * activity and fanBackground are kept. bannerAd becomes null, so the next load sends a new
     * request.
     */
    public void destroy(Activity activity) {
        if (this.bannerAd != null) {
            this.bannerAd.destroy(activity);
            // BannerAd.destroy detaches its own view and clears its request, listener and
            // activity.
            this.bannerAd = null;
        }
        this.bannerView = null;
        this.container = null;
        this.fanView = null;
        this.closeListener = null;
    }

    /**
     * Fields are stored before loading because attachBanner reads container, fanBackground,
     * fanView and activity.
     */
    public void show(Activity activity, LinearLayout container, View background, View fanView) {
        this.activity = activity;
        this.container = container;
        this.fanBackground = background;
        this.fanView = fanView;
        loadBanner(activity);
        attachBanner();
    }

    public void setCloseListener(AdCloseListener adCloseListener) {
        this.closeListener = adCloseListener;
    }

    public void pause() {
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
    }

    /**
     * bannerView and bannerAd are kept. A later show skips the request, since both are set, and
     * reattaches the same view.
     */
    public void hideBanner() {
        View view = this.bannerView;
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.bannerView);
            }
        }
        View background = this.fanBackground;
        // Hiding both fan views here pairs with attachBanner, which shows the background again.
        if (background != null) {
            background.setVisibility(View.GONE);
        }
        View fan = this.fanView;
        if (fan != null) {
            fan.setVisibility(View.GONE);
        }
    }
}
