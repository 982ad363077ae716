/*
 * Builds a 50-dp-high Audience Network banner AdView for the placement id set by
 * FanAdapter.loadAd. Its listener hands the AdView itself on as the loaded view.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Audience Network FanBanner: a banner view for the placement, handed on once it loads.
 */
public class FanBanner extends FanAdapter {

    public FanBanner() {
        super("FanBanner");
    }

    @Override
    public Ad createAd(Activity activity, Listener listener) {
        AdView adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new FacebookAdListener(name, activity, listener, adView));
        return adView;
    }
}
