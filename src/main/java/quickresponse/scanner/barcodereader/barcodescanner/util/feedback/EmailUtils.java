/*
 * Builds support feedback for a mail app: a diagnostic footer with app version, device model, OS
 * release, screen size, locale and time zone, optionally after the user's own message.
 * sendFeedbackEmail also attaches crash.log from CrashLogger's directory as a FileProvider URI
 * when write-storage permission is granted. It targets a mail package chosen through
 * MailAppChecker and retries with no package if that launch fails. buildFeedbackBody returns the
 * footer alone, starting with two newlines.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.feedback;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class EmailUtils {

    /**
     * After the localized intro text, the footer reads like "(App v2.1, Model X, OS v13, Screen
     * 1080x2340, en _ US, GMT+08:00)".
     */
    public static String buildFeedbackBody(Context context) {
        StringBuffer feedBackString = new StringBuffer();

        String ver = "";

        try {
            Properties p = new Properties();//设置属性配置变量，可以加载属性配置文件
            // A missing or unreadable config.properties only loses the version suffix: the
            // IOException is printed, and the version is still built from versionName.
            try (InputStream in = context.getAssets().open("config.properties")) {
                p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The version is "v", then the package versionName, then the "version" property when
            // present. versionName "2.1" with version=b3 gives "v2.1b3", and without the property
            // it gives "v2.1". If the package lookup fails, ver stays empty and the footer shows
            // "(App , Model".
            ver = "v"
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                    + (p.containsKey("version") ? p.getProperty("version") : "");
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsEvents.logEvent(context, "EmailUtils-4 " + e.toString());
            e.printStackTrace();

        }

        feedBackString.append("\n\n");

        feedBackString.append(context.getString(R.string.td_feedback_mail_text));
        feedBackString.append("(App " + ver);
        feedBackString.append(", Model " + Build.MODEL);
        feedBackString.append(", OS v" + Build.VERSION.RELEASE);
        feedBackString.append(", Screen ");
        feedBackString.append(context.getResources().getDisplayMetrics().widthPixels
                + "x" + context.getResources().getDisplayMetrics().heightPixels);

        feedBackString.append(", ");
        // Language and country are joined with " _ ", for example "en _ US", and the zone name is
        // the short standard-time form.
        Locale locale = context.getResources().getConfiguration().locale;
        feedBackString.append(locale.getLanguage() + " _ " + locale.getCountry());
        feedBackString.append(", ");
        feedBackString.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        feedBackString.append(")");
        return feedBackString.toString();
    }

    /**
     * Requires an Activity because it starts the mail activity itself. Without write-storage
     * permission the attachment list stays empty and EXTRA_STREAM is left out. With permission but
     * no crash.log, the extra is an empty list.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sendFeedbackEmail(Activity activity, String message) {

        // 获取权限的结果为0，表明有权限
        boolean hasStoragePermission = hasStoragePermission(activity);

        ArrayList<Uri> uriList = new ArrayList<Uri>();

        if (hasStoragePermission) {
            // The authority string has to match the one the FileProvider is registered under, or
            // getUriForFile throws IllegalArgumentException.
            File crashFile = new File(CrashLogger.getCrashDir(activity) + "/crash.log");
            if (crashFile.exists()) {
                Uri uriCrash = FileProvider.getUriForFile(activity,
                        "quickresponse.scanner.barcodereader.barcodescanner.fileprovider", crashFile);
                uriList.add(uriCrash);
            }

        }

        // Uses the same version lookup as buildFeedbackBody. The footer below is built the same
        // way but follows the user's message when that message is non-empty.
        String ver = "";

        try {
            Properties p = new Properties();//设置属性配置变量，可以加载属性配置文件
            try (InputStream in = activity.getAssets().open("config.properties")) {
                p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ver = "v"
                    + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
                    + (p.containsKey("version") ? p.getProperty("version") : "");
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsEvents.logEvent(activity, "EmailUtils-1 " + e.toString());
            e.printStackTrace();

        }

        StringBuffer feedBackString = new StringBuffer();
        if (!TextUtils.isEmpty(message)) {
            feedBackString.append(message);
        }

        feedBackString.append("\n\n");

        feedBackString.append(activity.getString(R.string.td_feedback_mail_text));
        feedBackString.append("(App " + ver);
        feedBackString.append(", Model " + Build.MODEL);
        feedBackString.append(", OS v" + Build.VERSION.RELEASE);
        feedBackString.append(", Screen ");
        feedBackString.append(activity.getResources().getDisplayMetrics().widthPixels
                + "x" + activity.getResources().getDisplayMetrics().heightPixels);

        feedBackString.append(", ");
        Locale locale = activity.getResources().getConfiguration().locale;
        feedBackString.append(locale.getLanguage() + " _ " + locale.getCountry());
        feedBackString.append(", ");
        feedBackString.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        feedBackString.append(")");
        System.out.println(feedBackString.toString());
        // The title format string receives the app name as its only argument.
        String title = String.format(activity.getString(R.string.td_feedback_email_title),
                activity.getString(R.string.app_name));

        try {

            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[] {
                            "support@mailbox.example"
                    });
            intent.putExtra(Intent.EXTRA_SUBJECT, title);

            intent.putExtra(Intent.EXTRA_TEXT, feedBackString.toString());
            if (hasStoragePermission) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            }

            // Targets the first package name when MailAppChecker finds it installed, otherwise the
            // platform email package, otherwise null. setPackage(null) removes the package
            // restriction, so any app that handles the intent can receive it.
            String packageName;
            MailAppChecker mailAppChecker = MailAppChecker.getInstance();
            if (mailAppChecker.hasGmailApp(activity)) {
                packageName = "com.google.android.gm";
            } else {
                packageName = mailAppChecker.hasEmailApp(activity) ? "com.android.email" : null;
            }

            intent.setPackage(packageName);

            // If the chosen package has no matching activity, startActivity throws
            // ActivityNotFoundException, and the catch below rebuilds the same intent without a
            // package.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AnalyticsEvents.logEvent(activity, "EmailUtils-2 " + e.toString());
            try {
                e.printStackTrace();
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] {
                                "support@mailbox.example"
                        });
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, feedBackString.toString());
                if (hasStoragePermission) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                }

                // A second failure is logged to analytics and printed, and the user sees no mail
                // screen and no message.
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                AnalyticsEvents.logEvent(activity, "EmailUtils-3 " + e.toString());
                ex.printStackTrace();
            }
        }
    }

    /**
     * The -100 starting value never equals PERMISSION_GRANTED (0), so a null context reports no
     * permission without calling checkSelfPermission.
     */
    public static boolean hasStoragePermission(Context context) {
        // 获取权限的结果为0，表明有权限
        boolean hasStoragePermission;
        int checkWriteStoragePermission = -100;

        if (context != null) {
            checkWriteStoragePermission =
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        hasStoragePermission = (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED);

        return hasStoragePermission;
    }

}
