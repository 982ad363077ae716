/*
 * Admob native card adapter. The three-argument loadAd keeps the whole request item and the
 * listener, and hands an AdInitCallback to AdmobInitializer. The two-argument loadAd then builds
 * an AdLoader for the unit id and sends the request. The id is read from the stored item each time
 * rather than cached.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import ads.adapter.AdAdapter;
import ads.adapter.NativeAdapter;
import app.ads.request.AdRequestItem;

/**
 * Admob native card: once Admob has been initialized (AdInitCallback), loads the card for adUnit.
 */
public class AdmobNativeCard extends NativeAdapter {
    public AdRequestItem adUnit;
    public AdAdapter.Listener listener;

    @Override
    public void initialize(Activity activity) {
        listener = null;
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, AdAdapter.Listener listener) {
        this.adUnit = adUnit;
        this.listener = listener;
        AdmobInitializer.initWithCallback(activity, new AdInitCallback(this, activity, listener));
    }

    public void loadAd(final Activity activity, AdRequestItem adUnit) {
        // getAdUnitId reads the item saved by the three-argument loadAd, and listener is the one
        // saved there too.
        new com.google.android.gms.ads.AdLoader.Builder(activity, getAdUnitId()).withAdListener(new AdmobAdListener("AdmobNativeCard", activity, listener))
                .build().loadAd(new AdRequest.Builder().build());
    }

    public String getAdUnitId() {
        return adUnit != null && adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
    }

    @Override
    public String getAdFormat() {
        return "AdmobNativeCard@" + trimToSuffix(getAdUnitId());
    }
}
