/*
 * Prefixes a phone number with the tel scheme, leaving the number unchanged. Null or empty input
 * gives an empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class PhoneFormatter {
    public static String toTelUri(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return "tel:" + number;
    }
}
