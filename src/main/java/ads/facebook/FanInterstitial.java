/*
 * Builds an Audience Network interstitial for the placement id set by FanAdapter.loadAd. Its
 * listener passes null as the loaded view, since an interstitial has no inline view to place.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;

/**
 * Audience Network FanInterstitial: an interstitial for the placement.
 */
public class FanInterstitial extends FanAdapter {

    public FanInterstitial() {
        super("FanInterstitial");
    }

    @Override
    public Ad createAd(Activity activity, Listener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new FacebookAdListener(name, activity, listener, null));
        return interstitialAd;
    }
}
