/*
 * Holds the class names of the Audience Network ad adapters and decides whether that SDK may be
 * used. The first call to initAudienceNetwork stores its decision in initState. Later calls return
 * that stored result without checking or initializing again.
 */
package ads.facebook;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import app.net.PackageUtils;

public class AudienceNetworkHelper {

    public static final String interstitialClassName = FanInterstitial.class.getName();
    public static final String nativeAdClassName = FanNative.class.getName();
    public static final String bannerClassName = FanBanner.class.getName();
    public static final String browserClassName = FanNativeBrowser.class.getName();
    public static final String rewardedClassName = FanRewarded.class.getName();
    /**
     * 0 means undecided, 1 usable, -1 unusable; the shown code never sets it back to 0, so a -1
     * stays.
     */
    public static int initState = 0;

    public static boolean initAudienceNetwork(Context context) {
        if (initState == 0) {
            if (AudienceNetworkAds.isInitialized(context)) {
                initState = 1;
            } else if (PackageUtils.isPackageInstalled(context, "com.facebook.katana") ||
                    PackageUtils.isPackageInstalled(context, "com.facebook.lite") ||
                    PackageUtils.isPackageInstalled(context, "com.facebook.orca") ||
                    PackageUtils.isPackageInstalled(context, "com.instagram.android")) {
                initState = 1;
                // The application context is passed rather than the caller's context.
                AudienceNetworkAds.initialize(context.getApplicationContext());
            } else {
                initState = -1;
            }
        }
        return (initState == 1);
    }
}
