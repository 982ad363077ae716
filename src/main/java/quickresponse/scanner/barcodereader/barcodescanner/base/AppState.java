/*
 * Keeps app-wide settings and counters in static fields and mirrors them to stored preferences
 * through PrefsManager. The first getInstance call runs loadPreferences, which fills each static
 * field from its stored key; each setter then updates its field and writes the same key back. Scan
 * counts drive a rate-us stage machine (rateUsType 1, 2, 3, 4, or -1 after a reset) that
 * getRateUsType and canShowRateUs read together with RemoteConfig switches. Because the fields are
 * static, code that reads them before getInstance has run sees Java defaults, not stored values.
 */
package quickresponse.scanner.barcodereader.barcodescanner.base;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import quickresponse.scanner.barcodereader.barcodescanner.data.SubscribedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.util.DateFormatUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugLog;

public class AppState {
    /**
     * Set only by getInstance; the static methods work without it, but until it exists no stored
     * values have been loaded.
     */
    public static AppState instance;
    public static boolean contactPermissionRequested;
    public static boolean cameraPermissionRequested;
    public static boolean storagePermissionRequested;
    public static boolean beep;
    public static boolean copy;
    public static boolean vibration;
    public static boolean rateUsHandled;
    public static boolean feedbackSent;
    public static boolean pdfAdShown;
    /**
     * This initializer matches the default used in loadPreferences, so the flag reads the same
     * before and after loading.
     */
    public static boolean firstConnectWifi = true;
    public static int appOpenTimes;
    public static int wifiConnectTipsShowTimes;
    public static int rateUsType;
    /**
     * Persisted under the today key and reset to 0 on a new day; recordScan does not change it,
     * only setTodayScanCount does.
     */
    public static int todayScanCount;
    public static int totalScanCount;
    /**
     * Counts scans since the process started; unlike totalScanCount it is never stored, so it
     * starts at 0 on every launch.
     */
    public static int scanCount;
    /**
     * Millisecond time of the day that todayScanCount belongs to; loadPreferences compares it with
     * the current time through DateFormatUtil.isSameDay.
     */
    public static long todayTimeStamp;
    /**
     * The value 101 means subscribed, as tested by isSubscribed and setSubscribeType.
     */
    public static int subscribeType;

    public AppState() {
    }

    public AppState(int i) {
    }

    public static int getScanCount() {
        return scanCount;
    }

    /**
     * Bumps the session count and the stored total. While the rate-us stage is 3, it also stores
     * that a scan happened, which is the only way getRateUsType can return 3.
     */
    public static void recordScan(Context context) {
        scanCount++;

        totalScanCount++;
        PrefsManager.getInstance(context).putInt("pref_key_total_scan_time", totalScanCount);

        if (rateUsType == 3) {
            scannedAtRateStage3 = true;
            PrefsManager.getInstance(context).putBoolean(scannedAtRateStage3Key, scannedAtRateStage3);
        }
    }

    public static void setTodayTimeStamp(Context context, long stamp) {
        todayTimeStamp = stamp;
        PrefsManager.getInstance(context).putLong("pref_key_today_time_stamp", stamp);
    }

    public static int getTodayScanCount() {
        return todayScanCount;
    }

    public static void increaseWifiTipsShowTimes(Context context) {
        wifiConnectTipsShowTimes++;
        PrefsManager.getInstance(context).putInt("pref_key_wifi_connect_tips_show_times", wifiConnectTipsShowTimes);
    }

    public static void setTodayScanCount(Context context, int count) {
        todayScanCount = count;
        PrefsManager.getInstance(context).putInt("pref_key_today_scan_time", todayScanCount);
    }

    /**
     * Synchronized so that two threads cannot both create the instance and load preferences. Later
     * calls return the same object without rereading stored values.
     */
    public static synchronized AppState getInstance(Context context) {
        if (instance == null) {
            instance = new AppState(0);
            loadPreferences(context);
        }
        return instance;
    }

    public static void setFirstConnectWifi(Context context, boolean firstConnectWifi) {
        AppState.firstConnectWifi = firstConnectWifi;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_first_connect_wifi", AppState.firstConnectWifi);
    }

    /**
     * Combines the stage from getRateUsType with scan-count checks. With stage 1 and
     * totalScanCount 3, getRateUsType returns 1 and no test below matches, so the result is true.
     * At exactly 2 scans the count test makes it false even though stage 1 is ready.
     */
    public static boolean canShowRateUs(Context context) {
        int type = getInstance(context).getRateUsType();
        boolean canShowRateUs = true;
        if (type == 0
                || totalScanCount == 2
                ||(totalScanCount==6 && rateUsType!=-1)) {
            canShowRateUs = false;
        }
        return canShowRateUs;
    }

    public static boolean isFirstConnectWifi() {
        DebugLog.log("2.3.8", "isFirstConnectWifi: " + firstConnectWifi);
        return firstConnectWifi;
    }

    public static void markPdfAdShown(Context context) {
        pdfAdShown = true;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_show_pdf_ad", true);
    }

    public static void markFeedbackSent(Context context) {
        feedbackSent = true;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_feedback", true);
    }

    /**
     * Reads every persisted field with its default, then rolls the daily counter over if the
     * stored stamp is not today. On a first run the stamp defaults to 0, so the day check fails,
     * the zero count is not logged, and the stamp becomes the current time.
     */
    public static void loadPreferences(Context context) {

        contactPermissionRequested = PrefsManager.getInstance(context).getBoolean("pref_key_is_request_contact_permission", false);
        beep = PrefsManager.getInstance(context).getBoolean("pref_key_beep", false);
        copy = PrefsManager.getInstance(context).getBoolean("pref_key_copy", false);
        vibration = PrefsManager.getInstance(context).getBoolean("pref_key_vibration", true);
        storagePermissionRequested = PrefsManager.getInstance(context).getBoolean("pref_key_is_request_storage_permission", false);
        cameraPermissionRequested = PrefsManager.getInstance(context).getBoolean("pref_key_is_request_camera_permission", false);
        appOpenTimes = PrefsManager.getInstance(context).getInt("pref_key_app_open_time", 0);
        rateUsType = PrefsManager.getInstance(context).getInt("pref_key_rate_us_type", 1);
        todayTimeStamp = PrefsManager.getInstance(context).getLong("pref_key_today_time_stamp", 0L);
        todayScanCount = PrefsManager.getInstance(context).getInt("pref_key_today_scan_time", 0);
        totalScanCount = PrefsManager.getInstance(context).getInt("pref_key_total_scan_time", 0);
        subscribeType = PrefsManager.getInstance(context).getInt("pref_key_subscribe_type", 0);
        firstConnectWifi = PrefsManager.getInstance(context).getBoolean("pref_key_is_first_connect_wifi", true);
        wifiConnectTipsShowTimes = PrefsManager.getInstance(context).getInt("pref_key_wifi_connect_tips_show_times", 0);
        feedbackSent = PrefsManager.getInstance(context).getBoolean("pref_key_is_feedback", false);
        pdfAdShown = PrefsManager.getInstance(context).getBoolean("pref_key_is_show_pdf_ad", false);

        // New day: report yesterday's count and reset the daily counter
        if (!DateFormatUtil.isSameDay(System.currentTimeMillis(), todayTimeStamp)) {
            // Only a non-zero count from the earlier day is sent to analytics.
            if (todayScanCount != 0)
                AnalyticsEvents.logDailyScan(context, String.valueOf(todayScanCount));
            setTodayScanCount(context, 0);
            setTodayTimeStamp(context, System.currentTimeMillis());

        }

        // Read after the day check, because that check does not touch scannedAtRateStage3.
        scannedAtRateStage3 = PrefsManager.getInstance(context).getBoolean(scannedAtRateStage3Key, false);
    }

    public static boolean isSubscribed() {
        return subscribeType == 101;
    }

    /**
     * Returns true for every user who is not subscribed; the context is not consulted.
     */
    public static boolean canShowInterstitial(Context context) {
        return !isSubscribed();
    }

    /**
     * scanCount holds only this session's scans, so the three-scan threshold restarts on each
     * launch. Once markPdfAdShown has stored the flag, the result stays false.
     */
    public static boolean shouldShowPdfAd() {
        // Has scanned at least 3 times
        if (scanCount > 2 && !pdfAdShown) {
            return RemoteConfig.isShowPdfPromoterEnabled();
        }

        DebugLog.log("2.4.0", "扫描次数：" + scanCount);
        DebugLog.log("2.4.0", "是否已经出过PDF广告：" + pdfAdShown);

        return false;
    }

    /**
     * Returns true while the tips have been shown 0 or 1 times; after the second
     * increaseWifiTipsShowTimes it returns false.
     */
    public static boolean shouldShowWifiTips() {
        DebugLog.log("2.3.8", "wifiConnectTipsShowTimes: " + wifiConnectTipsShowTimes);
        return wifiConnectTipsShowTimes < 2;
    }

    /**
     * The event is posted only when the type becomes 101; any other value is stored without
     * posting anything.
     */
    public void setSubscribeType(Context context, int type) {
        AppState.subscribeType = type;
        PrefsManager.getInstance(context).putInt("pref_key_subscribe_type", type);
        if (type == 101) {
            EventBus.getDefault().post(new SubscribedEvent(3));
        }
    }

    public void setBeep(Context context, boolean beep) {
        AppState.beep = beep;
        PrefsManager.getInstance(context).putBoolean("pref_key_beep", beep);
    }

    public void setCopy(Context context, boolean copy) {
        AppState.copy = copy;
        PrefsManager.getInstance(context).putBoolean("pref_key_copy", copy);
    }

    public boolean isBeep() {
        return beep;
    }

    public void setCameraPermissionRequested(Context context, boolean cameraPermissionRequested) {
        AppState.cameraPermissionRequested = cameraPermissionRequested;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_request_camera_permission", cameraPermissionRequested);
    }

    public boolean isCopy() {
        return copy;
    }

    /**
     * -1 stops rate-us for good: getRateUsType returns 0 for it, and setRateUsHandled has no step
     * out of -1.
     */
    public void resetRateUsType(Context context) {
        rateUsType = -1;
        PrefsManager.getInstance(context).putInt("pref_key_rate_us_type", rateUsType);
    }

    public void setContactPermissionRequested(Context context, boolean contactPermissionRequested) {
        AppState.contactPermissionRequested = contactPermissionRequested;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_request_contact_permission", contactPermissionRequested);
    }

    public void increaseAppOpenTimes(Context context) {
        appOpenTimes++;
        PrefsManager.getInstance(context).putInt("pref_key_app_open_time", appOpenTimes);
    }

    public void setStoragePermissionRequested(Context context, boolean storagePermissionRequested) {
        AppState.storagePermissionRequested = storagePermissionRequested;
        PrefsManager.getInstance(context).putBoolean("pref_key_is_request_storage_permission", storagePermissionRequested);
    }

    public boolean isCameraPermissionRequested() {
        return cameraPermissionRequested;
    }

    public void setVibration(Context context, boolean vibration) {
        AppState.vibration = vibration;
        PrefsManager.getInstance(context).putBoolean("pref_key_vibration", vibration);
    }

    public boolean isContactPermissionRequested() {
        return contactPermissionRequested;
    }

    /**
     * rateUsHandled is kept only in memory, so a true value makes getRateUsType return 0 until the
     * process ends. The stage itself moves up one step and is stored; stages 4 and -1 stay
     * unchanged but are written again. A false value only clears the flag and writes nothing.
     */
    public void setRateUsHandled(Context context, boolean handled) {
        AppState.rateUsHandled = handled;
        if (handled) {
            // Advance to the next rate-us stage: 1 -> 2 -> 3 -> 4
            if (rateUsType == 1) {
                rateUsType = 2;
            } else if (rateUsType == 2) {
                rateUsType = 3;
            } else if (rateUsType == 3) {
                rateUsType = 4;
            }

            PrefsManager.getInstance(context).putInt("pref_key_rate_us_type", rateUsType);
        }
    }

    public boolean isStoragePermissionRequested() {
        return storagePermissionRequested;
    }

    @Deprecated
    public boolean isLegacyEnabled() {
        return false;
    }

    /**
     * Returns the stage whose condition is met, or 0 when no prompt is due. For example, stage 2
     * with totalScanCount 5 gives 0, and with 6 gives 2. Stage 3 needs scannedAtRateStage3, which
     * recordScan sets.
     */
    public int getRateUsType() {

        if (!RemoteConfig.isRateUsEnabled()) return 0;
        // && binds tighter than ||, so the feedback test applies only when the remote switch is
        // on, while the handled, 4 and -1 tests always apply.
        if (RemoteConfig.isFeedbackNoRateEnabled() && feedbackSent
                || rateUsHandled
                || rateUsType == 4
                || rateUsType == -1) {
            DebugLog.log("2.4.0", "Feedback过的用户不出评分邀请");
            return 0;
        }

        if (rateUsType == 1) {
            if (totalScanCount >= 2) {
                return 1;
            }
        }

        if (rateUsType == 2) {
            if (totalScanCount >= 6) {
                return 2;
            }
        }

        if (rateUsType == 3) {
            if (scannedAtRateStage3) {
                return 3;
            }
        }

        return 0;
    }

    public boolean isVibration() {
        return vibration;
    }

    /**
     * Stored under scannedAtRateStage3Key; recordScan sets it, and loadPreferences reads it back.
     */
    public static boolean scannedAtRateStage3;
    /**
     * The preference key under which scannedAtRateStage3 is stored.
     */
    public static String scannedAtRateStage3Key = "pref_key_isart";

}
