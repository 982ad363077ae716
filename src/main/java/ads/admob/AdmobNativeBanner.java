/*
 * Admob native banner adapter. loadAd stores the listener and the unit id from the item's extras,
 * then passes a NativeBannerCallback to AdmobInitializer. showAd builds an AdLoader for that unit,
 * whose AdmobAdListener forwards failures, clicks and impressions. initialize only clears the
 * stored listener.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import ads.adapter.AdAdapter;
import ads.adapter.NativeAdapter;
import app.ads.request.AdRequestItem;

/**
 * Admob native banner: requests a native ad once Admob has been initialized.
 */
public class AdmobNativeBanner extends NativeAdapter {
    public String adUnitId;
    public AdAdapter.Listener listener;

    @Override
    public void initialize(Activity activity) {
        listener = null;
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, AdAdapter.Listener listener) {
        this.listener = listener;
        this.adUnitId = adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
        AdmobInitializer.initWithCallback(activity, new NativeBannerCallback(this, activity, listener));
    }

    public void showAd(final Activity activity, final AdAdapter.Listener listener) {
        // The loader is built for the id stored by loadAd, so loadAd must run first; when the item
        // has no extras the id is null.
        new AdLoader.Builder(activity, adUnitId).withAdListener(new AdmobAdListener("AdmobNativeBanner", activity, listener))
                .build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public String getAdFormat() {
        return "AdmobNativeBanner@" + trimToSuffix(adUnitId);
    }
}
