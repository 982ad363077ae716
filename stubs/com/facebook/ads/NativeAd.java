// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.NativeAd, answered "no fill".
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        NoFill.answer(this, adListener);
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
