package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class SmsFormatter {
    /**
     * An empty number is left blank, but a null message is appended as "null". For example, 123 and
     * hi give smsto:123:hi, and no number with hi gives smsto::hi.
     */
    public static String toSmsUri(String number, String message) {
        if (TextUtils.isEmpty(number)) {
            number = "";
        }
        StringBuilder sb = new StringBuilder("smsto:");
        sb.append(number);
        sb.append(":");
        sb.append(message);
        return sb.toString();
    }
}
