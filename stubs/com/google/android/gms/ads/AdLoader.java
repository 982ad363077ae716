// Stand-in for the Google Mobile Ads SDK (AdMob): com.google.android.gms.ads.AdLoader, the
// native ad request, answered "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer(adListener);
    }

    public static class Builder {
        private AdListener adListener;

        /**
         * Context and ad unit id are ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
