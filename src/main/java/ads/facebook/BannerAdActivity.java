package ads.facebook;

import android.app.Activity;

import com.facebook.ads.AdView;
import com.facebook.ads.AdSize;

import ads.adapter.AdAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;

/**
 * Audience Network FanBanner: loads the placement named by the item's extras once the network is set up.
 */
public class BannerAdActivity extends AdAdapter {
    public String placementId;
    public AdView ad;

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
            AdErrorNotifier.notifyError("FanBanner:Audience Network is not available", listener, activity);
            return;
        }
        ad = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        ad.setAdListener(new FacebookAdListener("FanBanner", activity, listener, ad));
        ad.loadAd();
    }

    @Override
    public String getAdFormat() {
        return "FanBanner@" + trimToSuffix(placementId);
    }
}
