// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.InterstitialAd, answered "no fill".
package com.facebook.ads;

import android.content.Context;

/** Loads as NativeAd does. */
public class InterstitialAd extends NativeAd {

    /**
     * No show or isAdLoaded here, unlike the SDK's InterstitialAd.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }
}
