// Stand-in for the Google Mobile Ads SDK (AdMob): there is no ad server here, so every request
// is answered "no fill", on the main thread as the SDK answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final LoadAdError ERROR = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");

    static void answer(final AdListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(ERROR);
                }
            });
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
