/*
 * Holds the app's feature flags as static fields, filled from remote config values read through
 * AdHelper.getConfig and from values persisted in PrefsManager. loadConfigs copies the plain
 * string flags. refreshConfigs turns three percentage rates into per-device on/off states, drawing
 * a new state only when the remote rate differs from the last rate it stored. Several query
 * methods return a DebugConfig override when debugEnabled and that flag's switch are on; otherwise
 * they derive a boolean from the fields. Until the loaders run, each field keeps its initializer
 * value.
 */
package quickresponse.scanner.barcodereader.barcodescanner.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

import app.remoteconfig.AdHelper;

import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugLog;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;

public class RemoteConfig {
    /**
     * "1" turns ViewCode use on. Once loadConfigs has stored "0" or "1", the value stays fixed
     * across later loads.
     */
    public static String useViewCode = "0";
    /*0为不启用，1启用*/
    public static String rateUsConfig = "1";

    /**
     * "0" rejects every URL and "1" accepts every URL. Any other value is treated as a required
     * URL prefix by matchScanUrl, and reportCreateUrlRule works the same way in matchCreateUrl.
     */
    public static String reportScanUrlRule = "0";
    public static String reportCreateUrlRule = "0";
    public static String feedbackNoRateConfig = "1";
    /**
     * An empty string means "not configured", which makes getRateStar5Jump return null.
     */
    public static String rateStar5GoGp = "";

    /**
     * The three states use 1 for on and -1 for off. Only fanWeakenState starts at 1, matching the
     * getInt default in its update method; the other two default to -1.
     */
    public static int fanWeakenState = 1;
    public static int showPdfPromoterState = -1;
    public static int mainTopBannerState = -1;

    /**
     * getConfigOrDefault replaces any empty remote value with the default shown beside it, so
     * these fields are never left empty.
     */
    public static void loadConfigs(Context context) {
        rateUsConfig = getConfigOrDefault(context, "rate_us_config", "1");
        reportScanUrlRule = getConfigOrDefault(context, "report_scan_url", "0");
        reportCreateUrlRule = getConfigOrDefault(context, "report_create_url", "0");

        rateStar5GoGp = getConfigOrDefault(context, "rate_star_5_go_gp", "");
        feedbackNoRateConfig = getConfigOrDefault(context, "rate_forbid_feedback_23", "1");

        String viewCodeKey = "pref_key_uvc";
        // An empty result means no value has been stored yet.
        useViewCode = PrefsManager.getInstance(context).getString(viewCodeKey, "");
        // a stored "0" or "1" is kept; otherwise the server value is fetched and stored
        if (useViewCode.equals("0") || useViewCode.equals("1")) {
            return;
        }
        // This uses AdHelper directly instead of getConfigOrDefault, so an empty reply is handled
        // below. For example, if the server returns "", then "0" is stored, and every later load
        // returns early at the stored-value check without asking the server again.
        useViewCode = (AdHelper.getConfig(context, "ab_use_viewCodes", "0"));
        CrashLogger.getInstance().appendLog(context, "请求服务器ViewCode结果:" + useViewCode);
        if (TextUtils.isEmpty(useViewCode)) {
            useViewCode = "0";
        }

        PrefsManager.getInstance(context).putString(viewCodeKey, useViewCode);
    }

    /**
     * Each update reads its own remote key and its own pref keys and sets its own field, so these
     * three calls do not depend on each other's order.
     */
    public static void refreshConfigs(Context context) {
        updateMainTopBannerRate(context);
        updateFanWeakenRate(context);
        updateShowPdfPromoterRate(context);
    }

    /**
     * Any value other than exactly "0" counts as enabled.
     */
    public static boolean isRateUsEnabled() {
        return !"0".equals(rateUsConfig);
    }

    /**
     * The debug override uses openR3t and abAbt. Otherwise the result is true only when the value
     * is exactly "1".
     */
    public static boolean isFeedbackNoRateEnabled() {
        if (DebugConfig.debugEnabled && DebugConfig.openR3t) {
            DebugLog.print("2.4.0", "Debug_FeedBack后不出评分：" + DebugConfig.abAbt);
            return DebugConfig.abAbt;
        } else {
            DebugLog.log("2.4.0", "FeedBack后不出评分：" + "1".equals(feedbackNoRateConfig));
            return "1".equals(feedbackNoRateConfig);
        }
    }

    /**
     * Returns a three-way result. Under debug with openStg it returns abStg. It returns null when
     * the value is empty, and otherwise true only for "1". openStg also drives
     * isMainTopBannerEnabled, so under debug both follow abStg.
     */
    public static Boolean getRateStar5Jump() {
        //null: 未配置
        if (DebugConfig.debugEnabled && DebugConfig.openStg) {
            DebugLog.log("DebugAB", "Debug_五星是否直接跳转: " + DebugConfig.abStg);
            return DebugConfig.abStg;
        } else if (TextUtils.isEmpty(rateStar5GoGp)) {
            return null;
        } else {
            DebugLog.log("AB", "AB_五星是否直接跳转: " + ("1".equals(rateStar5GoGp)));
            return "1".equals(rateStar5GoGp);
        }
    }

    public static boolean isMainTopBannerEnabled() {
        if (DebugConfig.debugEnabled && DebugConfig.openStg) {
            DebugLog.print("2.4.0", "Debug_banner顶部：" + DebugConfig.abStg);
            return DebugConfig.abStg;
        } else {
            DebugLog.log("2.4.0", new StringBuilder().append("banner顶部：").append(mainTopBannerState == 1).toString());
            return mainTopBannerState == 1;
        }
    }

    /**
     * Returns the url when it is accepted and null when it is rejected. For example, rule "0"
     * gives null, rule "1" gives the url unchanged, and rule "abc" gives "abcdef" back but turns
     * "xabc", an empty url or a null url into null.
     */
    public static String matchScanUrl(String url) {
        if ("0".equals(reportScanUrlRule)) {
            return null;
        } else if ("1".equals(reportScanUrlRule)) {
            return url;
        } else if (!("".equals(reportScanUrlRule)
                || TextUtils.isEmpty(url)
                || !url.startsWith(reportScanUrlRule))) {
            return url;
        }
        return null;
    }

    /**
     * The same contract as matchScanUrl, applied to reportCreateUrlRule: rule "0" rejects, rule
     * "1" passes the url through, and any other rule passes only non-empty urls that start with
     * it.
     */
    public static String matchCreateUrl(String url) {
        if ("0".equals(reportCreateUrlRule)) {
            return null;
        }

        if ("1".equals(reportCreateUrlRule)) {
            return url;
        }

        return !(TextUtils.isEmpty(url) || !url.startsWith(reportCreateUrlRule)) ? url : null;
    }

    /**
     * Shares the openVc/abVc debug pair with isUseViewCode, so under debug both features switch
     * together.
     */
    public static boolean isFanWeakenEnabled() {
        if (DebugConfig.debugEnabled && DebugConfig.openVc) {
            DebugLog.print("2.4.0", "Debug_fan弱化 " + DebugConfig.abVc);
            return DebugConfig.abVc;
        } else {
            DebugLog.log("2.4.0", new StringBuilder().append("fan弱化 ").append(fanWeakenState == 1).toString());
            return fanWeakenState == 1;
        }
    }

    public static boolean isUseViewCode() {
        if (DebugConfig.debugEnabled && DebugConfig.openVc) {
            DebugLog.log("DebugAB", "Debug_是否使用ViewCode: " + DebugConfig.abVc);
            return DebugConfig.abVc;
        }
        return "1".equals(useViewCode);
    }

    /**
     * The debug override is gated by openAbt and returns abFbt.
     */
    public static boolean isShowPdfPromoterEnabled() {
        if (DebugConfig.debugEnabled && DebugConfig.openAbt) {
            DebugLog.print("2.4.0", "Debug_开启PDF广告：" + DebugConfig.abFbt);
            return DebugConfig.abFbt;
        } else {
            DebugLog.log("2.4.0", new StringBuilder().append("开启PDF广告：").append(showPdfPromoterState == 1).toString());
            return showPdfPromoterState == 1;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either result falls back to def. For example,
     * a remote "" with def "1" gives "1".
     */
    public static String getConfigOrDefault(Context context, String key, String def) {
        String s = AdHelper.getConfig(context, key, def);
        return !TextUtils.isEmpty(s) ? s : def;
    }

    /**
     * The remote rate is a percentage and the drawn state is stored as an int. Because the
     * stored-rate default "100" equals the remote default "100", a device that only ever sees the
     * default never draws and gets the getInt default of 1. A rate above 100 acts like 100 and a
     * negative rate acts like 0, because randomValue ranges from 0 to 99.
     */
    public static void updateFanWeakenRate(Context context) {
        try {
            String fanWeakenRate = AdHelper.getConfig(context, "ad_banner_result_fan_weaken_rate_23", "100");
            if (TextUtils.isEmpty(fanWeakenRate)) {
                fanWeakenRate = "100";
            }
            String key = "pref_key_local_abrfwr_23";
            String localFanWeakenRate = PrefsManager.getInstance(context).getString(key, "100");

            if (!TextUtils.isEmpty(fanWeakenRate)
                    && !TextUtils.equals(fanWeakenRate, localFanWeakenRate)) {
                // The new rate is stored before parseInt runs. A non-numeric rate throws after
                // being stored, so the catch skips the state re-read, and on later calls the
                // stored rate matches and no draw happens.
                PrefsManager.getInstance(context).putString(key, fanWeakenRate);
                int randomRate = Integer.parseInt(fanWeakenRate);
                if (randomRate != 0) {
                    int randomValue = 0;
                    // For rate 30, nextInt(100) gives a value from 0 to 99, and 30 of those 100
                    // values turn the state on. For rate 100 no draw happens and 0 < 100 turns it
                    // on.
                    if (randomRate != 100) {
                        randomValue = new Random().nextInt(100);
                        DebugLog.log("randomValue = " + randomValue);
                    }
                    // On with a chance of randomRate percent.
                    fanWeakenState = randomValue < randomRate ? 1 : -1;
                    PrefsManager.getInstance(context).putInt("pref_key_local_abrfw_23", fanWeakenState);
                } else {
                    fanWeakenState = -1;
                    PrefsManager.getInstance(context).putInt("pref_key_local_abrfw_23", fanWeakenState);
                }
            }

            // The state is re-read from prefs on every successful call, so the field reflects the
            // persisted draw even when the rate did not change.
            fanWeakenState = PrefsManager.getInstance(context).getInt("pref_key_local_abrfw_23", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same draw-on-rate-change scheme as updateFanWeakenRate, but both the remote and
     * stored defaults are "0". An empty remote rate fails the isEmpty check, which skips the
     * redraw, and the state falls back to -1.
     */
    public static void updateMainTopBannerRate(Context context) {
        try {
            String mainTopBannerRate = AdHelper.getConfig(context, "main_top_banner_ad_rate_23", "0");
            String key = "pref_key_local_mtbar_23";
            String localMainTopBannerRate = PrefsManager.getInstance(context).getString(key, "0");

            if (!TextUtils.isEmpty(mainTopBannerRate)
                    && !TextUtils.equals(mainTopBannerRate, localMainTopBannerRate)) {
                PrefsManager.getInstance(context).putString(key, mainTopBannerRate);
                int randomRate = Integer.parseInt(mainTopBannerRate);
                if (randomRate != 0) {
                    int randomValue = 0;
                    if (randomRate != 100) {
                        randomValue = new Random().nextInt(100);
                        DebugLog.log("randomValue = " + randomValue);
                    }
                    // On with a chance of randomRate percent.
                    mainTopBannerState = randomValue < randomRate ? 1 : -1;
                    PrefsManager.getInstance(context).putInt("pref_key_local_mtbat_23", mainTopBannerState);
                } else {
                    mainTopBannerState = -1;
                    PrefsManager.getInstance(context).putInt("pref_key_local_mtbat_23", mainTopBannerState);
                }
            }

            mainTopBannerState = PrefsManager.getInstance(context).getInt("pref_key_local_mtbat_23", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same scheme, with an empty remote rate replaced by "0". A rate of 0 stores -1, and
     * with no stored draw the state defaults to -1.
     */
    public static void updateShowPdfPromoterRate(Context context) {
        try {
            String pdfPromoterRate = AdHelper.getConfig(context, "show_pdf_promoter_rate_23", "0");
            if (TextUtils.isEmpty(pdfPromoterRate)) {
                pdfPromoterRate = "0";
            }

            String key = "pref_key_local_sppar_23";
            String localPdfPromoterRate = PrefsManager.getInstance(context).getString(key, "0");

            if (!TextUtils.isEmpty(pdfPromoterRate)
                    && !TextUtils.equals(pdfPromoterRate, localPdfPromoterRate)) {
                PrefsManager.getInstance(context).putString(key, pdfPromoterRate);
                int randomRate = Integer.parseInt(pdfPromoterRate);
                if (randomRate != 0) {
                    int randomValue = 0;
                    if (randomRate != 100) {
                        randomValue = new Random().nextInt(100);
                        DebugLog.log("randomValue = " + randomValue);
                    }
                    // On with a chance of randomRate percent.
                    showPdfPromoterState = randomValue < randomRate ? 1 : -1;
                    PrefsManager.getInstance(context).putInt("pref_key_local_sppa_23", showPdfPromoterState);
                } else {
                    showPdfPromoterState = -1;
                    PrefsManager.getInstance(context).putInt("pref_key_local_sppa_23", showPdfPromoterState);
                }
            }

            showPdfPromoterState = PrefsManager.getInstance(context).getInt("pref_key_local_sppa_23", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
