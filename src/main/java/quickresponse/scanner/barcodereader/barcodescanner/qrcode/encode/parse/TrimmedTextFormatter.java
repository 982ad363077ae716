/*
 * Strips surrounding whitespace, or returns the empty string for null or empty input.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class TrimmedTextFormatter {
    public static String trimmedOrEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }
}
