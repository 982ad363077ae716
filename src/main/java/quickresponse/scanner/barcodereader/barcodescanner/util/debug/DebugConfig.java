/*
 * Holds process-wide debug settings in static fields and mirrors them to preferences through
 * PrefsManager. loadConfigs reads the persisted values back, using the current field values as
 * defaults, so until it runs the getters return the initial values below. Each save method updates
 * its fields and writes their keys. The scan-library checks combine the enable flag with the
 * chosen library string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.content.Context;

import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;

public class DebugConfig {

    public static String bannerAdConfig = "";
    public static String cardAdConfig = "";
    public static String fullAdConfig = "";
    /**
     * Default library string; isZbScanLib and isZxScanLib compare against "ZB" and "ZX", so with
     * this default both return false.
     */
    public static String scanLibConfig = "GV";
    public static String videoAdConfig = "";
    /**
     * No load or save method here touches this flag, so isDebugEnabled returns whatever was last
     * assigned to it, false by default.
     */
    public static boolean debugEnabled = false;
    public static boolean adDebugEnabled = false;
    public static boolean scanLibDebugEnabled = false;
    /**
     * The open and ab toggles default to true, so when no keys are stored, loadConfigs leaves them
     * all on.
     */
    public static boolean openStg = true;
    public static boolean openR3t = true;
    public static boolean openAbt = true;
    public static boolean openFbt = true;
    public static boolean openVc  = true;
    public static boolean openRaw = true;
    public static boolean openBbw = true;
    public static boolean abStg = true;
    public static boolean abAbt = true;
    public static boolean abFbt = true;
    public static boolean abR3t = true;
    public static boolean abVc  = true;
    public static boolean abRaw = true;
    public static boolean abBbw = true;

    // Save all open and ab toggles to preferences
    public static void saveDebugToggles(Context context) {
        // Each toggle is written under its own key, and these key strings must match those in
        // loadConfigs or the value is never read back.
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_stg", openStg);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_r3t", openR3t);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_abt", openAbt);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_fbt", openFbt);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_vc",  openVc);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_raw", openRaw);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_open_bbw", openBbw);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_stg", abStg);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_abt", abAbt);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_fbt", abFbt);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_r3t", abR3t);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_vc",  abVc);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_raw", abRaw);
        PrefsManager.getInstance(context).putBoolean("key_pref_debug_ab_bbw", abBbw);
    }

    // Load every saved debug setting back from preferences, with the field values as defaults
    public static void loadConfigs(Context context) {
        PrefsManager prefs = PrefsManager.getInstance(context);
        // Passing the field itself as the default means a missing key leaves the field unchanged
        // instead of resetting it.
        openStg = prefs.getBoolean("key_pref_debug_open_stg", openStg);
        openR3t = prefs.getBoolean("key_pref_debug_open_r3t", openR3t);
        openAbt = prefs.getBoolean("key_pref_debug_open_abt", openAbt);
        openFbt = prefs.getBoolean("key_pref_debug_open_fbt", openFbt);
        openVc  = prefs.getBoolean("key_pref_debug_open_vc",  openVc);
        openRaw = prefs.getBoolean("key_pref_debug_open_raw", openRaw);
        openBbw = prefs.getBoolean("key_pref_debug_open_bbw", openBbw);
        abStg = prefs.getBoolean("key_pref_debug_ab_stg", abStg);
        abAbt = prefs.getBoolean("key_pref_debug_ab_abt", abAbt);
        abFbt = prefs.getBoolean("key_pref_debug_ab_fbt", abFbt);
        abR3t = prefs.getBoolean("key_pref_debug_ab_r3t", abR3t);
        abVc  = prefs.getBoolean("key_pref_debug_ab_vc",  abVc);
        abRaw = prefs.getBoolean("key_pref_debug_ab_raw", abRaw);
        abBbw = prefs.getBoolean("key_pref_debug_ab_bbw", abBbw);
        // These keys match the ones saveAdConfigs writes; adDebugEnabled and the scan-lib values
        // pair with their own save methods below.
        fullAdConfig = prefs.getString("pref_key_de_ful", fullAdConfig);
        bannerAdConfig = prefs.getString("pref_key_de_ban", bannerAdConfig);
        cardAdConfig = prefs.getString("pref_key_de_ca", cardAdConfig);
        videoAdConfig = prefs.getString("pref_key_de_vi", videoAdConfig);
        adDebugEnabled = prefs.getBoolean("pref_key_debasd", adDebugEnabled);
        scanLibConfig = prefs.getString("pref_key_debug_scan_lib_config", scanLibConfig);
        scanLibDebugEnabled = prefs.getBoolean("pref_key_is_debug_scan_lib", scanLibDebugEnabled);
    }

    /**
     * Getters return the static fields directly, so they reflect the last load or save in this
     * process.
     */
    public static String getBannerAdConfig() {
        return bannerAdConfig;
    }

    public static String getCardAdConfig() {
        return cardAdConfig;
    }

    public static String getFullAdConfig() {
        return fullAdConfig;
    }

    public static String getVideoAdConfig() {
        return videoAdConfig;
    }

    public static String getScanLibConfig() {
        return scanLibConfig;
    }

    public static boolean isAdDebugEnabled() {
        return adDebugEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isScanLibDebugEnabled() {
        return scanLibDebugEnabled;
    }

    /**
     * True only when scan-lib debugging is on and the exact, case-sensitive string "ZB" is chosen;
     * "zb" or the default "GV" give false.
     */
    public static boolean isZbScanLib() {
        return scanLibDebugEnabled && scanLibConfig.equals("ZB");
    }

    public static boolean isZxScanLib() {
        return scanLibDebugEnabled && scanLibConfig.equals("ZX");
    }

    /**
     * The parameters shadow the fields, hence the DebugConfig. qualifier; the fields are set
     * before the preferences are written.
     */
    public static void saveAdConfigs(Context context, String fullAdConfig, String bannerAdConfig, String cardAdConfig, String videoAdConfig) {
        DebugConfig.fullAdConfig = fullAdConfig;
        DebugConfig.bannerAdConfig = bannerAdConfig;
        DebugConfig.cardAdConfig = cardAdConfig;
        DebugConfig.videoAdConfig = videoAdConfig;
        PrefsManager.getInstance(context).putString("pref_key_de_ful", fullAdConfig);
        PrefsManager.getInstance(context).putString("pref_key_de_ban", bannerAdConfig);
        PrefsManager.getInstance(context).putString("pref_key_de_ca", cardAdConfig);
        PrefsManager.getInstance(context).putString("pref_key_de_vi", videoAdConfig);
    }

    /**
     * Unlike the other savers, this writes the preference before the field; the end state is the
     * same either way.
     */
    public static void saveAdDebugEnabled(Context context, boolean enabled) {
        PrefsManager.getInstance(context).putBoolean("pref_key_debasd", enabled);
        adDebugEnabled = enabled;
    }

    /**
     * Stores any string without checking it; only "ZB" and "ZX" change the result of the
     * scan-library checks.
     */
    public static void saveScanLibConfig(Context context, String scanLibConfig) {
        DebugConfig.scanLibConfig = scanLibConfig;
        PrefsManager.getInstance(context).putString("pref_key_debug_scan_lib_config", scanLibConfig);
    }

    public static void saveScanLibDebugEnabled(Context context, boolean enabled) {
        scanLibDebugEnabled = enabled;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_debug_scan_lib", enabled);
    }
}
