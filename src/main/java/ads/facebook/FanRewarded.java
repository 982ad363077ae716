/*
 * Builds an Audience Network rewarded video for the placement id set by FanAdapter.loadAd. Its
 * listener hands on no view, only load, error, click and impression events.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;

/**
 * Audience Network FanRewarded: a rewarded video for the placement.
 */
public class FanRewarded extends FanAdapter {

    public FanRewarded() {
        super("FanRewarded");
    }

    @Override
    public Ad createAd(Activity activity, Listener listener) {
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, placementId);
        rewardedVideoAd.setAdListener(new FacebookAdListener(name, activity, listener, null));
        return rewardedVideoAd;
    }
}
