// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.AdView, a banner answered
// "no fill".
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /** The request behind the banner, loaded as NativeAd loads. */
    private final NativeAd request;

    /**
     * adSize is ignored here, so the view stays empty whatever size is asked.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        request = new NativeAd(context, placementId);
        request.source = this;
    }

    public void setAdListener(AdListener adListener) {
        request.setAdListener(adListener);
    }

    @Override
    public void loadAd() {
        request.loadAd();
    }

    @Override
    public void destroy() {
        request.destroy();
    }
}
