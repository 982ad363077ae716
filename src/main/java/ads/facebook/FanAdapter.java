/*
 * Shared loading for Audience Network ads. loadAd reads the placement id from the item's extras
 * and checks through AudienceNetworkHelper that the network can start. It then asks the subclass
 * to build its ad with a FacebookAdListener and loads that ad. The built ad is kept so that
 * initialize can destroy it before the next use.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;

import ads.adapter.AdAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;

/**
 * Audience Network adapter: loads the placement named by the item's extras once the network is set
 * up; each format makes its own ad (createAd) and is tagged with its name.
 */
public abstract class FanAdapter extends AdAdapter {
    public final String name;
    public String placementId;
    public Ad ad;

    public FanAdapter(String name) {
        this.name = name;
    }

    /**
     * Makes the ad for placementId with a FacebookAdListener passing its callbacks on to listener.
     */
    public abstract Ad createAd(Activity activity, Listener listener);

    @Override
    public void initialize(Activity activity) {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, Listener listener) {
        // Set before createAd, which builds the ad for this placement; null when the item has no
        // extras.
        placementId = adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
        if (!AudienceNetworkHelper.initAudienceNetwork(activity)) {
            AdErrorNotifier.notifyError(name + ":Audience Network is not available", listener, activity);
            return;
        }
        ad = createAd(activity, listener);
        ad.loadAd();
    }

    @Override
    public String getAdFormat() {
        return name + "@" + trimToSuffix(placementId);
    }
}
