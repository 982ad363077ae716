package ads.facebook;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

import ads.adapter.FullScreenAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;

/**
 * Audience Network FanInterstitial: loads the placement named by the item's extras once the network is set up.
 */
public class InterstitialAdActivity extends FullScreenAdapter {
    public String placementId;
    public InterstitialAd ad;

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
            AdErrorNotifier.notifyError("FanInterstitial:Audience Network is not available", listener, activity);
            return;
        }
        ad = new InterstitialAd(activity, placementId);
        ad.setAdListener(new FacebookAdListener("FanInterstitial", activity, listener, null));
        ad.loadAd();
    }

    @Override
    public void showAd() {
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void destroyAd() {
        initialize(null);
    }

    @Override
    public String getAdFormat() {
        return "FanInterstitial@" + trimToSuffix(placementId);
    }
}
