// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.RewardedVideoAd, answered "no fill".
package com.facebook.ads;

import android.content.Context;

/** Loads as NativeAd does. */
public class RewardedVideoAd extends NativeAd {

    /**
     * No show or isAdLoaded here, unlike the SDK's RewardedVideoAd.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }
}
