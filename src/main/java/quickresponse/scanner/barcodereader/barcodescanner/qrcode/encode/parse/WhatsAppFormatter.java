/*
 * Builds a send-message URI with the number appended unencoded. A null or empty number gives an
 * empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class WhatsAppFormatter {
    public static String toWhatsAppUri(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return "whatsapp://send?phone=" + number;
    }
}
