/*
 * Static helpers that report app activity to Firebase through the shared AnalyticsManager
 * singleton. Most methods send a select_content event: a fixed label is the content type and the
 * caller's string is the item id. Some methods also write the same pair to DebugLog first, so it
 * shows up locally. reportThrowable goes to Crashlytics instead, logFiveStarClick sends its own
 * named event, and the two URL methods can each send up to two events. Every path except
 * reportThrowable ends in AnalyticsManager, which drops the event when consent disabled analytics.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.BarcodeFormatUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugLog;

/**
 * 记录所有的 analytics events
 */
public class AnalyticsEvents {

    /*
    广告基本信息
     */
    public static void logAd(Context context, String pPosition) {
        // The first call in the process builds the AnalyticsManager from this context, and every
        // later call reuses that instance whatever context it is given.
        AnalyticsManager.getInstance(context).logSelect("广告", pPosition);
    }

    /*
    点击事件
     */
    public static void logClickEvent(Context context, String value) {
        AnalyticsManager.getInstance(context).logSelect("点击事件", value);
    }

    /*
    其他事件
     */
    public static void logEvent(Context context, String value) {
        AnalyticsManager.getInstance(context).logSelect("事件", value);
    }

    public static void logPageStatistics(Context context, String value){
        AnalyticsManager.getInstance(context).logSelect("页面统计", value);
    }

    public static void logExceptionMessage(Context context, String message){
        AnalyticsManager.getInstance(context).logSelect("Exception" ,message);
    }

    /**
     * Any Throwable thrown by Crashlytics is caught and printed here, so a failed report never
     * reaches the caller.
     */
    public static void reportThrowable(Throwable e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Throwable pE) {
            pE.printStackTrace();
        }
    }

    public static void logScanResult(Context context, String pCodeFormat, String pPosition) {
        DebugLog.log("扫码结果", pPosition);
        // The code format is appended to the label, so each format gets its own content type. For
        // example, format "QR_CODE" gives content type "扫码结果QR_CODE", with the position as the
        // item id.
        AnalyticsManager.getInstance(context).logSelect("扫码结果" + pCodeFormat, pPosition);
    }

    // Reserved hook; currently does nothing.
    public static void reservedS(Context context, String pCodeFormat) {

    }

    // Reserved hook; currently does nothing.
    public static void reservedT(Context context, String pPosition) {

    }

    public static void logHiddenOpenAb(Context pContext, String pAbVer) {
        AnalyticsManager.getInstance(pContext).logSelect("隐藏open AB", pAbVer);
    }

    public static void logUserRating(Context pContext, String pAbVer) {
        // The same label and value go to the local debug log and to analytics, so the two can be
        // matched up.
        DebugLog.log("用户评分2.0",pAbVer);
        AnalyticsManager.getInstance(pContext).logSelect("用户评分2.0", pAbVer);
    }

    public static void logThirdRatingAb(Context context, String position){
        DebugLog.log("三次评分AB", position);
        AnalyticsManager.getInstance(context).logSelect("三次评分AB", position);
    }

    public static void logFiveStarClick(Context context, String position){
        // This is sent as a separate event named click_five_star rather than select_content: its
        // Type is the position and its Value is fixed at 1.
        AnalyticsManager.getInstance(context).logValueEvent("click_five_star", position,1);
    }

    public static void logCreateMainPage(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("create主页", codeFormat);
    }

    public static void logCreateHistoryPage(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("create-历史页", codeFormat);
    }

    /**
     * This can send two events. The first is a short form from BarcodeFormatUtils and the second
     * is a detailed match from RemoteConfig. Each is skipped when its lookup returns null or an
     * empty string, because TextUtils.isEmpty treats both as empty.
     */
    public static void logCreateUrlResult(Context context, String url) {
        String shortUrl = BarcodeFormatUtils.getShortUrl(url);

        if(!TextUtils.isEmpty(shortUrl)) {
            AnalyticsManager.getInstance(context).logSelect("URL创建结果短", shortUrl);
        }

        // The variable is reused, but the RemoteConfig lookup takes the original url, not the
        // short form computed above.
        shortUrl = RemoteConfig.matchCreateUrl(url);

        if(!TextUtils.isEmpty(shortUrl)) {
            AnalyticsManager.getInstance(context).logSelect("URL创建结果详", shortUrl);
        }
    }

    /**
     * Works like logCreateUrlResult but uses the scan labels and RemoteConfig.matchScanUrl, so
     * scan and create URLs are counted under different content types.
     */
    public static void logScanUrlResult(Context context, String url) {
        String shortUrl = BarcodeFormatUtils.getShortUrl(url);

        if(!TextUtils.isEmpty(shortUrl)) {
            AnalyticsManager.getInstance(context).logSelect("URL扫描结果短", shortUrl);
        }

        shortUrl = RemoteConfig.matchScanUrl(url);

        if(!TextUtils.isEmpty(shortUrl)) {
            AnalyticsManager.getInstance(context).logSelect("URL扫描结果详", shortUrl);
        }
    }

    public static void logFiveStarJumpAb(Context context, String abVer) {
        DebugLog.log("点五星跳转AB", abVer);
        AnalyticsManager.getInstance(context).logSelect("点五星跳转AB", abVer);
    }

    public static void logScanAlbumEvent(Context context,String pPath) {
        DebugLog.log("扫相册事件",pPath);
        AnalyticsManager.getInstance(context).logSelect("扫相册事件",pPath);
    }

    public static void logCreateResult(Context context, String formatName, String content) {
          // The format name is joined to the label with a hyphen. For example, "EAN_13" gives
          // content type "创建结果-EAN_13", and the content is the item id.
          AnalyticsManager.getInstance(context).logSelect("创建结果-"+formatName, content);
    }

    public static void logScanEvent(Context context,String pData) {
        AnalyticsManager.getInstance(context).logSelect("扫描事件",pData);
    }

    public static void logMeCardNotesInput(Context context,String pEditString) {
        // The text exactly as the user typed it becomes the item id.
        AnalyticsManager.getInstance(context).logSelect("输入页面MeCard-notes:",pEditString);
    }

    public static void logScanFrequency(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("扫描频次",codeFormat);
    }

    public static void logDailyScan(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("一日扫描",codeFormat);
    }

    public static void logScanResultViewCode(Context context,String pString) {
        DebugLog.log("扫描结果查看码",pString);
        AnalyticsManager.getInstance(context).logSelect("扫描结果查看码",pString);
    }

    public static void logCreateResultCount(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("create-创建结果数",codeFormat);
    }

    public static void logScanTime(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("扫描时间",codeFormat);
    }

    public static void logCreateResultTotal(Context context,String codeFormat) {
        AnalyticsManager.getInstance(context).logSelect("create-创建结果总",codeFormat);
    }

    /**
     * The country name is the item id under a fixed label, so counts can be split by country.
     */
    public static void logScanTimeCountry(Context context,String countryName) {
        AnalyticsManager.getInstance(context).logSelect("扫描时间-国家",countryName);
    }

}
