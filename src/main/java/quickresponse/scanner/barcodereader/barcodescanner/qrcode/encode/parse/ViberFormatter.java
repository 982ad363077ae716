/*
 * Builds an add-contact URI with the phone number appended as given. Null or empty input gives an
 * empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class ViberFormatter {
    public static String toViberUri(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return "viber://add?number=" + number;
    }
}
