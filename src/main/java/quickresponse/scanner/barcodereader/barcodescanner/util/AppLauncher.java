/*
 * Starts other apps' screens and falls back to a web or store page when the app cannot be started.
 * Every launch goes through startOrFalse. It adds the new-task flag for non-activity contexts and
 * turns any launch exception into a false result, which the callers use to pick the fallback.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens another app, or its web page when it is not installed.
 */
public class AppLauncher {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a Viber chat with the number, else Viber's store page.
     */
    public static void openViber(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("viber://add?number=" + number));
        // Restricting the intent to Viber makes the start fail when Viber is missing, which
        // triggers the store fallback.
        intent.setPackage("com.viber.voip");
        if (!startOrFalse(activity, intent)) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=com.viber.voip");
        }
    }

    public static void openFacebook(Context context) {
        openPackage(context, "com.facebook.katana", "https://www.facebook.com");
    }

    public static void openInstagram(Activity activity) {
        openPackage(activity, "com.instagram.android", "https://www.instagram.com");
    }

    /** Opens Twitter. */
    public static void openTwitter(Activity activity) {
        openPackage(activity, "com.twitter.android", "https://twitter.com");
    }

    private static void openPackage(Context context, String packageName, String webUrl) {
        // Null when the package is not installed or has no launcher activity, and both cases go to
        // the web address.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null || !startOrFalse(context, intent)) {
            openUrl(context, webUrl);
        }
    }

    private static void openUrl(Context context, String url) {
        startOrFalse(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    static boolean startOrFalse(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
