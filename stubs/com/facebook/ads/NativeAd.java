// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.NativeAd, answered "no fill".
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener adListener;
    /** The ad the answer names: this one, or the view that loads through it. */
    Ad source = this;

    /**
     * Context and placement id are ignored; no request is sent.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        NoFill.answer(source, adListener);
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
