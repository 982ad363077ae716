/*
 * Builds ordered lists of AdRequestItem entries for native, banner, cover and exit ad slots, each
 * tagged with an ad class name and a tier string "h", "m", "r" or "n". The public wrappers supply
 * a slot key in a UrlHolder plus fixed id holders, then delegate to one of two builders:
 * buildNativeAdList for native and banner slots, buildCoverAdList for cover and exit slots. Each
 * builder fills the extras of one AdExtras per entry with layout, size and id values. It then
 * hands the list and an ad unit string to AdUnitSelector; that string is either passed in or
 * resolved through AdHelper.
 */
package ads.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import ads.admob.AdmobInitializer;
import ads.custom.AppUtils;
import ads.facebook.AudienceNetworkHelper;
import app.ads.request.AdExtras;
import app.ads.request.AdRequestItem;
import app.remoteconfig.AdHelper;
import ads.model.TypedEntry;
import ads.model.TypedRecord;
import ads.model.TextHolder;
import ads.model.ContentIdHolder;
import ads.model.TagHolder;
import ads.model.TokenHolder;
import ads.model.LabelHolder;
import ads.model.UrlHolder;
import ads.model.TitleHolder;

public class AdUnitProvider {
    /**
     * Initialises AdHelper with the context; the config reads made by the other methods here go
     * through AdHelper.
     */
    public static void init(Context context) {
        AdHelper.init(context);
    }

    /**
     * Calls the two-argument AdHelper.init with a null second argument, then returns a fixed
     * publisher id string that does not depend on the context.
     */
    public static String getPublisherId(Context context) {
        AdHelper.init(context, null);
        return "YOUR_ADMOB_PUBLISHER_ID";
    }

    /**
     * Passes -1.0f as iconSize, which the builder treats as no size, so no icon_size extra is
     * written.
     */
    public static ArrayList<AdRequestItem> buildNativeAds(Context context, int layoutId, int resIcon, String adUnitId) {
        return buildNativeAdsWithIconSize(context, layoutId, resIcon, adUnitId, -1.0f);
    }

    /**
     * Result slot: R_N_Result is the key for no-click-area and ad unit lookups. The second entry's
     * placement id switches to the backup one when the use_backup_fan_native_banner_id_result flag
     * is true.
     */
    public static ArrayList<AdRequestItem> buildNativeAdsWithIconSize(Context context, int layoutId, int resIcon, String adUnitId, float iconSize) {
        return buildNativeAdList(context, layoutId, resIcon, adUnitId, new UrlHolder("R_N_Result"), iconSize, new TypedRecord("YOUR_ADMOB_RESULT_NATIVE_ID_1", "YOUR_ADMOB_RESULT_NATIVE_ID_2", "YOUR_ADMOB_RESULT_NATIVE_ID_3"), new ContentIdHolder(useBackupFanNativeBannerIdResult(context) ? "YOUR_FAN_RESULT_BACKUP_PLACEMENT_ID" : "YOUR_FAN_RESULT_PLACEMENT_ID"), new TypedRecord("YOUR_ADMOB_RESULT_NATIVE_ID_1", "YOUR_ADMOB_RESULT_NATIVE_ID_2", "YOUR_ADMOB_RESULT_NATIVE_ID_3"), new TokenHolder("YOUR_NATIVE_ZONE_ID"), new TypedEntry("YOUR_ADMOB_RESULT_NATIVE_ID_1", "YOUR_ADMOB_RESULT_NATIVE_ID_2", "YOUR_ADMOB_RESULT_NATIVE_ID_3"), new TextHolder("YOUR_FAN_RESULT_BANNER_PLACEMENT_ID"), new TitleHolder("my_target"), new TypedRecord("YOUR_ADMOB_RESULT_NATIVE_ID_1", "YOUR_ADMOB_RESULT_NATIVE_ID_2", "YOUR_ADMOB_RESULT_NATIVE_ID_3"));
    }

    /**
     * Entries are added in a fixed order: nativeBanner h, native h, nativeBanner m, optional
     * banner r from extra, optional banner r from text, nativeBanner r, custom card n. That gives
     * seven items when extra and text are both non-null and five when both are null. For appKey,
     * optional and last, getKey becomes the request key, getValue goes to adh_id and getType goes
     * to ads_id. A layoutId of 0 means no layout_id extra.
     */
    public static ArrayList<AdRequestItem> buildNativeAdList(Context context, int layoutId, int resIcon, String adUnitId, UrlHolder url, float iconSize, TypedRecord appKey, ContentIdHolder contentId, TypedRecord optional, TokenHolder token, TypedEntry extra, TextHolder text, TitleHolder title, TypedRecord last) {
        ArrayList<AdRequestItem> list = new ArrayList();
        AdExtras adExtras = new AdExtras(appKey.getKey());
        if (layoutId != 0) {
            adExtras.extras.putInt("layout_id", layoutId);
        }
        adExtras.extras.putString("adh_id", appKey.getValue());
        adExtras.extras.putString("ads_id", appKey.getType());
        list.add(new AdRequestItem(AdmobInitializer.nativeBannerClassName, "h", adExtras));
        AdExtras extras = new AdExtras(contentId.getContentId());
        // The second entry prefers resIcon over layoutId: resIcon 5 with layoutId 3 stores 5;
        // resIcon 0 with layoutId 3 stores 3; both 0 stores no layout_id.
        if (resIcon != 0) {
            extras.extras.putInt("layout_id", resIcon);
        } else if (layoutId != 0) {
            extras.extras.putInt("layout_id", layoutId);
        }
        if (iconSize != -1.0f) {
            extras.extras.putFloat("icon_size", iconSize);
        }
        // no_click_area is looked up through AdHelper by the slot key, such as R_N_Result or AD_B.
        extras.extras.putString("no_click_area", AdHelper.getNoClickArea(context, url.getUrl()));
        list.add(new AdRequestItem(AudienceNetworkHelper.nativeAdClassName, "h", extras));
        AdExtras adExtras2 = new AdExtras(optional.getKey());
        if (layoutId != 0) {
            adExtras2.extras.putInt("layout_id", layoutId);
        }
        adExtras2.extras.putString("adh_id", optional.getValue());
        adExtras2.extras.putString("ads_id", optional.getType());
        list.add(new AdRequestItem(AdmobInitializer.nativeBannerClassName, "m", adExtras2));
        // Both banner entries are optional; a null extra or text leaves that entry out, and the
        // later entries keep their relative order.
        if (extra != null) {
            AdExtras extras2 = new AdExtras(extra.getKey());
            extras2.extras.putString("adh_id", extra.getValue());
            extras2.extras.putString("ads_id", extra.getType());
            list.add(new AdRequestItem(AdmobInitializer.bannerClassName, "r", extras2));
        }
        if (text != null) {
            list.add(new AdRequestItem(AudienceNetworkHelper.bannerClassName, "r", new AdExtras(text.getText())));
        }
        AdExtras extras3 = new AdExtras(last.getKey());
        if (layoutId != 0) {
            extras3.extras.putInt("layout_id", layoutId);
        }
        extras3.extras.putString("adh_id", last.getValue());
        extras3.extras.putString("ads_id", last.getType());
        list.add(new AdRequestItem(AdmobInitializer.nativeBannerClassName, "r", extras3));
        // The custom card entry has an empty request key, so it carries at most a layout_id.
        AdExtras adExtras3 = new AdExtras("");
        if (layoutId != 0) {
            adExtras3.extras.putInt("layout_id", layoutId);
        }
        list.add(new AdRequestItem(AppUtils.customAdCardClassName, "n", adExtras3));
        // A null or empty adUnitId falls back to the value AdHelper resolves for the slot key; a
        // non-empty one is used as given.
        if (TextUtils.isEmpty(adUnitId)) {
            AdUnitSelector.parseAdUnits(AdHelper.resolveAdUnitId(null, context, url.getUrl(), null), list);
        } else {
            AdUnitSelector.parseAdUnits(adUnitId, list);
        }
        return list;
    }

    /**
     * Cover list under the AD_R_N key, with iconSize -1.0f and coverWidth 0.0f, so neither
     * icon_size nor cover_width is written.
     */
    public static ArrayList<AdRequestItem> buildNativeExitAds(Context context, int layoutId, String adUnitId) {
        return buildCoverAds(context, layoutId, adUnitId, -1.0f, 0.0f);
    }

    /**
     * Cover list under the AD_R_N key with cover ids; a coverWidth above zero is copied into the
     * first four entries.
     */
    public static ArrayList<AdRequestItem> buildCoverAds(Context context, int layoutId, String adUnitId, float iconSize, float coverWidth) {
        return buildCoverAdList(context, layoutId, adUnitId, new UrlHolder("AD_R_N"), iconSize, coverWidth, new TypedRecord("YOUR_ADMOB_COVER_NATIVE_ID_1", "YOUR_ADMOB_COVER_NATIVE_ID_2", "YOUR_ADMOB_COVER_NATIVE_ID_3"), new TagHolder("YOUR_FAN_COVER_PLACEMENT_ID"), new TypedRecord("YOUR_ADMOB_COVER_NATIVE_ID_1", "YOUR_ADMOB_COVER_NATIVE_ID_2", "YOUR_ADMOB_COVER_NATIVE_ID_3"), new LabelHolder("YOUR_COVER_ZONE_ID"), new TitleHolder("my_target"), new TypedRecord("YOUR_ADMOB_COVER_NATIVE_ID_1", "YOUR_ADMOB_COVER_NATIVE_ID_2", "YOUR_ADMOB_COVER_NATIVE_ID_3"));
    }

    /**
     * Always adds exactly five entries in this order: nativeCard h, interstitial h, nativeCard m,
     * nativeCard r, custom banner card n. Unlike the native builder it has no optional entries,
     * and it passes the list to parseNetworkAdUnits rather than parseAdUnits.
     */
    public static ArrayList<AdRequestItem> buildCoverAdList(Context context, int layoutId, String adUnitId, UrlHolder url, float iconSize, float coverWidth, TypedRecord appKey, TagHolder tag, TypedRecord optional, LabelHolder label, TitleHolder title, TypedRecord last) {
        ArrayList<AdRequestItem> list = new ArrayList();
        AdExtras adExtras = new AdExtras(appKey.getKey());
        if (layoutId != 0) {
            adExtras.extras.putInt("layout_id", layoutId);
        }
        // Only a positive coverWidth is stored, so the default 0.0f or any negative value leaves
        // cover_width out; the same test guards the next three entries.
        if (coverWidth > 0.0d) {
            adExtras.extras.putFloat("cover_width", coverWidth);
        }
        adExtras.extras.putString("adh_id", appKey.getValue());
        adExtras.extras.putString("ads_id", appKey.getType());
        list.add(new AdRequestItem(AdmobInitializer.nativeCardClassName, "h", adExtras));
        AdExtras extras = new AdExtras(tag.getTag());
        if (layoutId != 0) {
            extras.extras.putInt("layout_id", layoutId);
        }
        // icon_size goes only on the interstitial entry and only when iconSize differs from -1.0f;
        // for example 48.0f is stored, while -1.0f is skipped.
        if (iconSize != -1.0f) {
            extras.extras.putFloat("icon_size", iconSize);
        }
        if (coverWidth > 0.0d) {
            extras.extras.putFloat("cover_width", coverWidth);
        }
        extras.extras.putString("no_click_area", AdHelper.getNoClickArea(context, url.getUrl()));
        list.add(new AdRequestItem(AudienceNetworkHelper.interstitialClassName, "h", extras));
        AdExtras adExtras2 = new AdExtras(optional.getKey());
        if (layoutId != 0) {
            adExtras2.extras.putInt("layout_id", layoutId);
        }
        if (coverWidth > 0.0d) {
            adExtras2.extras.putFloat("cover_width", coverWidth);
        }
        adExtras2.extras.putString("adh_id", optional.getValue());
        adExtras2.extras.putString("ads_id", optional.getType());
        list.add(new AdRequestItem(AdmobInitializer.nativeCardClassName, "m", adExtras2));
        AdExtras adExtras3 = new AdExtras(last.getKey());
        if (layoutId != 0) {
            adExtras3.extras.putInt("layout_id", layoutId);
        }
        if (coverWidth > 0.0d) {
            adExtras3.extras.putFloat("cover_width", coverWidth);
        }
        adExtras3.extras.putString("adh_id", last.getValue());
        adExtras3.extras.putString("ads_id", last.getType());
        list.add(new AdRequestItem(AdmobInitializer.nativeCardClassName, "r", adExtras3));
        AdExtras adExtras4 = new AdExtras("");
        if (layoutId != 0) {
            adExtras4.extras.putInt("layout_id", layoutId);
        }
        list.add(new AdRequestItem(AppUtils.customAdBannerCardClassName, "n", adExtras4));
        // Logs the passed adUnitId and the config-resolved cover ad unit at error level under two
        // tags before the choice below.
        StringBuilder sb = new StringBuilder("jSONArray2 SetAdUnit");
        sb.append(adUnitId);
        Log.e("example_ads0", sb.toString());
        StringBuilder sb2 = new StringBuilder("jSONArray2 SetAdUnit");
        sb2.append(AdHelper.resolveCoverAdUnitId(null, context, url.getUrl(), null));
        Log.e("example_ads00", sb2.toString());
        // A null or empty adUnitId falls back to AdHelper.resolveCoverAdUnitId for the slot key,
        // which is called again here instead of reusing the logged value.
        String resolvedAdUnitId = adUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            resolvedAdUnitId = AdHelper.resolveCoverAdUnitId(null, context, url.getUrl(), null);
        }
        AdUnitSelector.parseNetworkAdUnits(resolvedAdUnitId, list);
        return list;
    }

    public static ArrayList<AdRequestItem> buildBannerAds(Context context, int layoutId, int resIcon, String adUnitId) {
        return buildBannerAdsWithIconSize(context, layoutId, resIcon, adUnitId, -1.0f);
    }

    /**
     * Banner slot reuses the native builder with the AD_B key and banner ids. The second entry
     * switches to the backup placement when use_backup_fan_native_banner_id_scan is true.
     */
    public static ArrayList<AdRequestItem> buildBannerAdsWithIconSize(Context context, int layoutId, int resIcon, String adUnitId, float iconSize) {
        return buildNativeAdList(context, layoutId, resIcon, adUnitId, new UrlHolder("AD_B"), iconSize, new TypedRecord("YOUR_ADMOB_BANNER_NATIVE_ID_1", "YOUR_ADMOB_BANNER_NATIVE_ID_2", "YOUR_ADMOB_BANNER_NATIVE_ID_3"), new ContentIdHolder(useBackupFanNativeBannerIdScan(context) ? "YOUR_FAN_BANNER_BACKUP_PLACEMENT_ID" : "YOUR_FAN_BANNER_PLACEMENT_ID"), new TypedRecord("YOUR_ADMOB_BANNER_NATIVE_ID_1", "YOUR_ADMOB_BANNER_NATIVE_ID_2", "YOUR_ADMOB_BANNER_NATIVE_ID_3"), new TokenHolder("YOUR_NATIVE_ZONE_ID"), new TypedEntry("YOUR_ADMOB_BANNER_NATIVE_ID_1", "YOUR_ADMOB_BANNER_NATIVE_ID_2", "YOUR_ADMOB_BANNER_NATIVE_ID_3"), new TextHolder("YOUR_FAN_BANNER_AD_PLACEMENT_ID"), new TitleHolder("my_target"), new TypedRecord("YOUR_ADMOB_BANNER_NATIVE_ID_1", "YOUR_ADMOB_BANNER_NATIVE_ID_2", "YOUR_ADMOB_BANNER_NATIVE_ID_3"));
    }

    public static ArrayList<AdRequestItem> buildExitAds(Context context, int layoutId, String adUnitId) {
        return buildExitAdsWithCover(context, layoutId, adUnitId, -1.0f, 0.0f);
    }

    /**
     * Exit slot reuses the cover builder with the R_N_Exit key and exit ids; the caller's iconSize
     * and coverWidth pass through unchanged.
     */
    public static ArrayList<AdRequestItem> buildExitAdsWithCover(Context context, int layoutId, String adUnitId, float iconSize, float coverWidth) {
        return buildCoverAdList(context, layoutId, adUnitId, new UrlHolder("R_N_Exit"), iconSize, coverWidth, new TypedRecord("YOUR_ADMOB_EXIT_NATIVE_ID_1", "YOUR_ADMOB_EXIT_NATIVE_ID_2", "YOUR_ADMOB_EXIT_NATIVE_ID_3"), new TagHolder("YOUR_FAN_EXIT_PLACEMENT_ID"), new TypedRecord("YOUR_ADMOB_EXIT_NATIVE_ID_1", "YOUR_ADMOB_EXIT_NATIVE_ID_2", "YOUR_ADMOB_EXIT_NATIVE_ID_3"), new LabelHolder("YOUR_COVER_ZONE_ID"), new TitleHolder("my_target"), new TypedRecord("YOUR_ADMOB_EXIT_NATIVE_ID_1", "YOUR_ADMOB_EXIT_NATIVE_ID_2", "YOUR_ADMOB_EXIT_NATIVE_ID_3"));
    }

    /**
     * Reads the remote config flag through AdHelper, defaulting to false;
     * buildNativeAdsWithIconSize uses it to pick the result-slot placement.
     */
    public static boolean useBackupFanNativeBannerIdResult(Context context) {
        return AdHelper.getConfigBoolean(context, null, "use_backup_fan_native_banner_id_result", false);
    }

    /**
     * Same lookup with the scan key, defaulting to false; buildBannerAdsWithIconSize uses it to
     * pick the banner placement.
     */
    public static boolean useBackupFanNativeBannerIdScan(Context context) {
        return AdHelper.getConfigBoolean(context, null, "use_backup_fan_native_banner_id_scan", false);
    }
}
