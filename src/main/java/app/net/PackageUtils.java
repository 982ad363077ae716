/*
 * Reports whether the package manager knows a package, treating any Error or Exception from the
 * lookup as not installed and logging the miss.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 判断是否安装了指定包名的 APP
 */
public class PackageUtils {

  /**
   * 判断是否安装
   * @param appContext 上下文
   * @param pkgName 包名
   * @return true 为已安装
   */
  public static boolean isPackageInstalled(Context appContext, String pkgName) {
    PackageInfo info = null;
    // MATCH_UNINSTALLED_PACKAGES also matches packages that were removed but whose data was kept.
    try {
      info = appContext.getPackageManager()
              .getPackageInfo(pkgName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
    } catch (Error | Exception ignored) {
    }
    if (info != null) {
      return true;
    }
    Log.e("AppUtils", "No:" + pkgName);
    return false;
  }
}
