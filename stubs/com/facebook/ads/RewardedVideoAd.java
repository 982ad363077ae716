// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.RewardedVideoAd, answered "no fill".
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private AdListener adListener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        NoFill.answer(this, adListener);
    }

    /** False when no ad has loaded, which is always so here. */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
