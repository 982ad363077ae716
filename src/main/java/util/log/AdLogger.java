/*
 * Routes log messages and exceptions to Firebase Crashlytics through a lazily created shared
 * instance. In test mode, output goes only to logcat, and when consent is non-personalized nothing
 * is uploaded.
 */
package util.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.consent.ConsentManager;

/**
 * crash 日志的统一上报点
 */
public class AdLogger {

  public static AdLogger instance;

  public AdLogger() {
  }

  public static AdLogger getInstance() {
    if (instance == null) {
      // The first call creates the instance with the int constructor; later calls return the same
      // object.
      instance = new AdLogger(0);
    }
    return instance;
  }

  /**
   * crash 上传自定义字段
   *
   * @param context 上下文
   * @param message 需要打印的消息
   */
  public void logMessage(Context context, String message) {
    try {
      // Null or empty messages are dropped before any consent check.
      if (TextUtils.isEmpty(message)) {
        return;
      }
      if (ConsentManager.testMode) {
        Log.e("ad_log", message);
        return;
      } else if (ConsentManager.isNonPersonalized(context)) {
        return;
      }
      FirebaseCrashlytics.getInstance().log(message);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * crash 上传异常
   *
   * @param context 上下文
   * @param throwable 异常
   */
  public void logException(Context context, Throwable throwable) {
    try {
      // Logcat output happens before the test-mode and consent checks, so it appears even when
      // nothing is uploaded; a null throwable throws here and is caught below.
      Log.e("ad_log", throwable.toString());
      throwable.printStackTrace();
      if (ConsentManager.testMode) {
        return;
      }
      if (ConsentManager.isNonPersonalized(context)) {
        return;
      }
      FirebaseCrashlytics.getInstance().recordException(throwable);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public AdLogger(int i) {
  }
}
