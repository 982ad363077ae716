/*
 * Maps null or empty text to the empty string and returns any other text unchanged.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class EmptyTextFormatter {
    public static String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
