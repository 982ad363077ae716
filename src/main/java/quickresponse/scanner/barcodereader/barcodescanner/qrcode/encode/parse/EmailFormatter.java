/*
 * Builds email payloads: either a mailto string for an address, or a MATMSG record with recipient,
 * subject and body.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class EmailFormatter {
    public static String toMailto(String address) {
        // Null or empty address input gives an empty string.
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return "mailto:" + address;
    }

    /**
     * Fields are inserted as given, with no escaping or null check. A null subject is written as
     * the text null.
     */
    public static String toMatmsg(String to, String subject, String body) {
        StringBuilder sb = new StringBuilder("MATMSG:TO:");
        sb.append(to);
        sb.append(";SUB:");
        sb.append(subject);
        sb.append(";BODY:");
        sb.append(body);
        sb.append(";;");
        return sb.toString();
    }
}
