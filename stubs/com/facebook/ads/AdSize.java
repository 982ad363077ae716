// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.AdSize.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's 50-high banner size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
