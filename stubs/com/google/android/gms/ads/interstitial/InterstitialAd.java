// Stand-in for the Google Mobile Ads SDK (AdMob):
// com.google.android.gms.ads.interstitial.InterstitialAd, whose loads are answered "no fill".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /**
     * Only onAdFailedToLoad is forwarded, so onAdLoaded never fires, unlike the SDK, which hands
     * over a loaded ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new AdLoader.Builder(context, adUnitId).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        }).build().loadAd(request);
    }

    public abstract void show(Activity activity);
}
