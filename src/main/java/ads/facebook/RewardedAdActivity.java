package ads.facebook;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;

import ads.adapter.VideoAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;

/**
 * Audience Network FanRewarded: loads the placement named by the item's extras once the network is set up.
 */
public class RewardedAdActivity extends VideoAdapter {
    public String placementId;
    public RewardedVideoAd ad;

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
            AdErrorNotifier.notifyError("FanRewarded:Audience Network is not available", listener, activity);
            return;
        }
        ad = new RewardedVideoAd(activity, placementId);
        ad.setAdListener(new FacebookAdListener("FanRewarded", activity, listener, null));
        ad.loadAd();
    }

    @Override
    public String getAdFormat() {
        return "FanRewarded@" + trimToSuffix(placementId);
    }
}
