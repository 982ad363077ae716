/*
 * Builds an Audience Network native ad for the placement. The name constructor lets subclasses
 * reuse this loading under their own tag, which appears in error messages and in getAdFormat.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

/**
 * Audience Network FanNative: a native ad for the placement.
 */
public class FanNative extends FanAdapter {

    public FanNative() {
        this("FanNative");
    }

    public FanNative(String name) {
        super(name);
    }

    @Override
    public Ad createAd(Activity activity, Listener listener) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new FacebookAdListener(name, activity, listener, null));
        return nativeAd;
    }
}
