/*
 * Prefixes a username with the service's web address. Input already holding the service domain is
 * only trimmed, and null or empty input gives an empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class PaypalFormatter {
    public static String toUri(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        if (username.contains("paypal.me")) {
            return username.trim();
        }
        return "https://www.paypal.me/" + username.trim();
    }
}
