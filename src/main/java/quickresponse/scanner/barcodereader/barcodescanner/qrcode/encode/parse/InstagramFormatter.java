/*
 * Builds an app user URI from a username. Input that already names the site's domain is returned
 * trimmed, and null or empty input yields an empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class InstagramFormatter {
    public static String toUri(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        if (username.contains("instagram.com")) {
            return username.trim();
        }
        return "instagram://user?username=" + username.trim();
    }
}
