/*
 * Holds the class names of the AdMob ad types, a setup call through AdHelper, and a readiness
 * check that reports its outcome to a ResultCallback. initWithCallback runs synchronously: it
 * marks the SDK initialized and reports true, or reports false if a call is already in progress.
 */
package ads.admob;

import android.content.Context;

import app.remoteconfig.AdHelper;

public class AdmobInitializer {
    public static final String bannerClassName = AdmobBanner.class.getName();
    public static final String nativeBannerClassName = AdmobNativeBanner.class.getName();
    public static final String nativeCardClassName = AdmobNativeCard.class.getName();
    public static final String interstitialClassName = AdmobInterstitial.class.getName();
    public static final String splashClassName = AdmobVideo.class.getName();

    /**
     * Shared static state without synchronization; initializing is set and cleared within one
     * call.
     */
    public static boolean initializing = false, initialized = false;

    public static void initSdk(Context context) {
        try {
            AdHelper.init(context);
        } catch (Throwable e) {
            // Any Throwable from AdHelper.init is printed and swallowed, so the caller carries on.
            e.printStackTrace();
        }
    }

    public static void initWithCallback(Context context, final ResultCallback resultCallback) {
        if (initializing) {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        } else {
            initializing = true;
            initialized = true;
            initializing = false;
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        }
    }

    public static void noOp() {}
}
