package ads.facebook;

import android.app.Activity;

import com.facebook.ads.NativeAd;

import ads.adapter.NativeAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;

/**
 * Audience Network FanNative: loads the placement named by the item's extras once the network is set up.
 */
public class NativeAdActivity extends NativeAdapter {
    public String placementId;
    public NativeAd ad;

    @Override
    public void initialize(Activity activity) {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, Listener listener) {
        placementId = adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
        if (!AudienceNetworkHelper.initAudienceNetwork(activity)) {
            AdErrorNotifier.notifyError("FanNative:Audience Network is not available", listener, activity);
            return;
        }
        ad = new NativeAd(activity, placementId);
        ad.setAdListener(new FacebookAdListener("FanNative", activity, listener, null));
        ad.loadAd();
    }

    @Override
    public String getAdFormat() {
        return "FanNative@" + trimToSuffix(placementId);
    }
}
