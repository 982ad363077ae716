/*
 * Builds a RateConfig from the current context and shows the star-rating dialog with it. It also
 * offers a static method that opens the store. The constructor takes the text direction from the
 * locale and the manifest flag, the store URL from the package name, and the tip text from
 * resources. openStore tries the market app first and falls back to any app that handles the URL.
 */
package app.rate.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.lib.rate.callback.RateCallback;
import app.lib.rate.config.RateConfig;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class RateHelper {

    public static String MARKET_PACKAGE = "com.android.vending";

    public RateConfig config = null;

    public RateHelper(Context context, boolean useMarket, boolean darkTheme) {
        config = new RateConfig();
        config.rtlLanguage = isRtlLanguage(context);
        config.manifestRtl = supportsRtl(context);
        config.useMarket = useMarket;
        config.darkTheme = darkTheme;
        config.storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        config.packageName = MARKET_PACKAGE;

        config.tipText = context.getResources().getString(R.string.lib_rate_dialog_tip);
    }

    public static void openStore(Context context, RateConfig config) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.storeUrl));
            // With an empty packageName, no package is pinned, so the system may choose any app
            // that handles the URL.
            if (!TextUtils.isEmpty(config.packageName)) {
                intent.setPackage(config.packageName);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the first launch fails for any reason, such as no activity in the pinned package,
            // it is retried without a package and with FLAG_ACTIVITY_NEW_TASK. That flag lets a
            // non-Activity context start it.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.storeUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public final boolean isRtlLanguage(Context context) {
        boolean isRtl = false;
        try {
            String lang = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            // Only these four language codes count as right-to-left. Any other language, or an
            // exception while reading the locale, gives false.
            if (lang.equals("ar") || lang.equals("iw") || lang.equals("fa") || lang.equals("ur")) {
                isRtl = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isRtl;
    }

    public final boolean supportsRtl(Context context) {
        // Masking and then comparing with the flag tests that single bit. The result is true only
        // when the manifest declares RTL support.
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL);
    }

    public void showDialog(Context context, RateCallback callback) {
        StarRatingDialog dialog = new StarRatingDialog();
        dialog.showDialog(context, config, callback);
    }
}
