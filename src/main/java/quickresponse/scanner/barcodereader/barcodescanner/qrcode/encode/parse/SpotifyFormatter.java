/*
 * Builds a search URI from two terms joined by a semicolon.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class SpotifyFormatter {
    public static String toSpotifyUri(String searchTerm, String extraTerm) {
        // Returns empty only when both terms are empty. Otherwise, a null term is appended as the
        // text null and an empty term leaves its side blank.
        if (TextUtils.isEmpty(searchTerm) && TextUtils.isEmpty(extraTerm)) {
            return "";
        }
        StringBuilder sb = new StringBuilder("spotify:search:");
        sb.append(searchTerm);
        sb.append(";");
        sb.append(extraTerm);
        return sb.toString();
    }
}
