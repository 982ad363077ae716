/*
 * Sends Firebase Analytics events, but only when the consent status is not non-personalized and a
 * remote config flag allows it. The flag is read once and cached in a static field, so the running
 * process does not see later config changes.
 */
package app.net;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AdHelper;

/**
 * fb 打点工具
 */
public class AnalyticsHelper {

  /**
   * -1 means the flag has not been read yet; after the first check it holds the config value, and
   * only 1 enables logging.
   */
  public static int analyticsState = -1;

  /**
   * 打点方法
   * @param context 上下文
   * @param event 事件名
   * @param paramKeys 参数名
   * @param paramValues 参数值
   */
  public static void logEvent(Context context, String event, String[] paramKeys, Object[] paramValues) {
    if (context == null || AdHelper.getConsentStatus(context) == ConsentStatus.NON_PERSONALIZED) {
      return;
    }
    if (!isAnalyticsEnabled(context)) {
      return;
    }
    try {
      Bundle log = new Bundle();
      // Keys and values are paired by index; a values array shorter than the keys throws, the
      // catch below absorbs it, and the event is not sent.
      if (paramKeys != null && paramValues != null) {
        for (int i = 0; i < paramKeys.length; i++) {
          Object value = paramValues[i];
          if (value instanceof String) {
            log.putString(paramKeys[i], String.valueOf(value));
          } else if (value instanceof Long) {
            log.putLong(paramKeys[i], (long) value);
          }
        }
      }
      FirebaseAnalytics.getInstance(context).logEvent(event, log);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * 是否可以进行统计
   * @param context 上下文
   * @return true for enable
   */
  public static boolean isAnalyticsEnabled(Context context) {
    if (analyticsState == -1) {
      analyticsState = AdHelper.getConfigInt(context, null, "enable_analytics", 1);
    }
    return analyticsState == 1;
  }
}
