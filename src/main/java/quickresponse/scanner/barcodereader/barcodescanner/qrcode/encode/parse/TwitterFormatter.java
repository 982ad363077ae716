/*
 * Builds an app user URI from a screen name. Input that already contains the site domain is only
 * trimmed, and null or empty input gives an empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class TwitterFormatter {
    public static String toUri(String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return "";
        }
        if (screenName.contains("twitter.com")) {
            return screenName.trim();
        }
        return "twitter://user?screen_name=" + screenName.trim();
    }
}
