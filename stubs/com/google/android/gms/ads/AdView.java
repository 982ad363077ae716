// Stand-in for the Google Mobile Ads SDK (AdMob): com.google.android.gms.ads.AdView, a banner
// view whose requests are answered "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad size is needed before loading, unlike the SDK's AdView, which requires one.
     */
    public void loadAd(AdRequest request) {
        NoFill.answer(adListener);
    }

    public void destroy() {
        adListener = null;
    }
}
