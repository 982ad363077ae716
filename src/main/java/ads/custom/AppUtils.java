/*
 * Checks whether a package is installed on the device, and holds the runtime class names of the
 * two custom card types.
 */
package ads.custom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

public class AppUtils {

    public static final String customAdCardClassName = CustomAdCard.class.getName();
    public static final String customAdBannerCardClassName = CustomAdBannerCard.class.getName();

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Any Error or Exception from the lookup, including a missing package, leaves
            // packageInfo null and so yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 8192);
        } catch (Error | Exception e) {
        }
        if (packageInfo != null) return true;
        // Logs only on the false path.
        Log.e("AppUtils", "No:" + packageName);
        return false;
    }

}
