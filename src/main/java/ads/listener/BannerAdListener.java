/*
 * Handles adapter callbacks for one BannerAd through its public fields: pendingAdapter is the
 * adapter currently loading, while adapter and adView are the banner on show. A load promotes the
 * pending adapter and hands the view to the ad's listener. A failure triggers another load. Clicks
 * and impressions are tracked on the shown adapter.
 */
package ads.listener;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.request.AdError;
import ads.adapter.AdAdapter;

public class BannerAdListener implements AdAdapter.Listener {
    public final BannerAd bannerAd;

    public BannerAdListener(final BannerAd bannerAd) {
        this.bannerAd = bannerAd;

    }

    @Override
    public void onAdFailed(final Activity activity, AdError adError) {
        if (adError != null) {
            Log.e("BannerAD", adError.toString());
        }
        // The failure is charged to pendingAdapter, the adapter that was loading, with an empty
        // message when no error was given.
        if (bannerAd.pendingAdapter != null) {
            bannerAd.pendingAdapter.trackFailure(activity, adError != null ? adError.toString() : "");
        }
        bannerAd.loadAd(activity, bannerAd.getAdRequest());


    }

    @Override
    public void onAdLoaded(Context context, View view) {
        // Without a listener, the loaded view is dropped and no field changes.
        if (bannerAd.listener != null) {
            if (bannerAd.adapter != null && bannerAd.adView != null) {
                ViewGroup parent = (ViewGroup) bannerAd.adView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
            }
            if(null != bannerAd.adapter){
                // The cast requires context to be an Activity whenever a previous adapter exists.
                bannerAd.adapter.initialize((Activity) context);
            }
            bannerAd.adapter = bannerAd.pendingAdapter;
            if (bannerAd.pendingAdapter != null) {
                bannerAd.pendingAdapter.trackLoaded(context);
            }
            // adView is set after showAd, so the next load clears this view's parent.
            bannerAd.listener.showAd(context, view);
            bannerAd.adView = view;
        }
    }

    @Override
    public void onAdClosed(Context context) {
    }

    @Override
    public void onAdClicked(Context context) {
        bannerAd.reportClick(context);
        if (bannerAd.adapter != null) {
            bannerAd.adapter.trackClick(context);
        }
        if (bannerAd.listener != null) {
            bannerAd.listener.onAdClicked(context);
        }
    }

    @Override
    public void onAdImpression(Context context) {
        if (bannerAd.adapter != null) {
            bannerAd.adapter.trackImpression(context);
        }
    }
}
