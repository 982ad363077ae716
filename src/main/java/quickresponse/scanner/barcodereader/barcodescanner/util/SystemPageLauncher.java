/*
 * Launches system screens and links through AppLauncher.startOrFalse, which swallows launch
 * failures, and closes the app by finishing the task's activities. Only openUrl is an instance
 * method, reached through INSTANCE.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Leaving the app for a system page or a link, and closing it.
 */
public class SystemPageLauncher {
    public static final SystemPageLauncher INSTANCE = new SystemPageLauncher();

    public static void exit(Activity activity) {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        activity.finishAffinity();
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        AppLauncher.startOrFalse(context, intent);
    }

    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
        AnalyticsEvents.reportThrowable(throwable);
    }

    public static void openWifiSettings(Context context) {
        // Nothing is returned; if no activity handles the intent, only the printed stack trace is
        // left.
        AppLauncher.startOrFalse(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void openUrl(Context context, String url) {
        AppLauncher.startOrFalse(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
