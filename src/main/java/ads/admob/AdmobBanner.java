/*
 * Admob banner adapter that works in two steps. loadAd stores the listener and the unit id taken
 * from the item's extras, then hands a BannerCallback to AdmobInitializer. showAd builds the
 * AdView, attaches an AdmobAdListener that also passes on the loaded view, and sends the request.
 * initialize destroys any earlier AdView first.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ads.adapter.AdAdapter;
import app.ads.request.AdRequestItem;

/**
 * Admob banner: requests an AdView once Admob has been initialized.
 */
public class AdmobBanner extends AdAdapter {
    public String adUnitId;
    public AdAdapter.Listener listener;
    public AdView adView;

    @Override
    public void initialize(Activity activity) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, AdAdapter.Listener listener) {
        this.listener = listener;
        // adUnitId is null when the item has no extras; showAd and getAdFormat both read this
        // value.
        this.adUnitId = adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
        AdmobInitializer.initWithCallback(activity, new BannerCallback(this, activity, listener));
    }

    public void showAd(final Activity activity, final AdAdapter.Listener listener) {
        adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdmobAdListener("AdmobBanner", activity, listener) {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    // The AdView itself is handed on as the ad's view.
                    listener.onAdLoaded(activity, adView);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public String getAdFormat() {
        return "AdmobBanner@" + trimToSuffix(adUnitId);
    }
}
