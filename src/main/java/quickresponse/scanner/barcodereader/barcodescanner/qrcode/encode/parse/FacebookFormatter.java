/*
 * Turns a profile name into an app profile URI. Input that already contains the site's domain is
 * only trimmed, and null or empty input gives an empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class FacebookFormatter {
    public static String toUri(String profile) {
        if (TextUtils.isEmpty(profile)) {
            return "";
        }
        if (profile.contains("facebook.com")) {
            return profile.trim();
        }
        return "fb://profile/" + profile.trim();
    }
}
