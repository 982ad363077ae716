// Stand-in for the Google Mobile Ads SDK (AdMob): com.google.android.gms.ads.LoadAdError.
package com.google.android.gms.ads;

/**
 * Has no getCode, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
