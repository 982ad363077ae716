/*
 * Classifies decoded QR text as a social or payment link and strips app-URI prefixes to leave the
 * bare identifier. parseResult checks the text against fixed prefixes and host substrings in
 * order, then wraps it in the first matching result type or else defers to ResultParser. The
 * extract methods work on their own.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.social;

import com.google.zxing.Result;
import com.google.zxing.client.result.SpotifyParsedResult;
import com.google.zxing.client.result.TwitterParsedResult;
import com.google.zxing.client.result.ViberParsedResult;
import com.google.zxing.client.result.WhatsAppParsedResult;
import com.google.zxing.client.result.FacebookParsedResult;
import com.google.zxing.client.result.InstagramParsedResult;
import com.google.zxing.client.result.PayPalParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.YouTubeParsedResult;

public class SocialLinkParser {

    public static String extractViberNumber(String link) {
        return link.toLowerCase().startsWith("viber://add?number=") ? link.substring(19) : link;
    }

    public static String extractWhatsappPhone(String link) {
        return link.toLowerCase().startsWith("whatsapp://send?phone=") ? link.substring(22) : link;
    }

    /**
     * 27 is the prefix length, and a twitter.com web link does not match, so it comes back whole.
     */
    public static String extractTwitterScreenName(String link) {
        return link.toLowerCase().startsWith("twitter://user?screen_name=") ? link.substring(27) : link;
    }

    public static String extractInstagramUsername(String link) {
        return link.toLowerCase().startsWith("instagram://user?username=") ? link.substring(26) : link;
    }

    public static String extractFacebookId(String link) {
        return link.toLowerCase().startsWith("fb://profile/") ? link.substring(13) : link;
    }

    /**
     * Recognises the social links that qrcode/encode/parse's formatters write (app URIs by prefix,
     * web links by host, as the formatters test them); anything else goes to ZXing's ResultParser.
     */
    public static ParsedResult parseResult(Result result) {
        // A null text skips every check and goes straight to ResultParser.
        String text = result.text;
        if (text != null) {
            // Lower-casing once makes each prefix and host test case-insensitive, while the result
            // types still get the original text.
            String lower = text.toLowerCase();
            // The first match wins, so text containing both facebook.com and youtube.com becomes a
            // Facebook result. Host tests match anywhere in the text, even in a query string.
            if (lower.startsWith("fb://profile/") || lower.contains("facebook.com")) {
                return new FacebookParsedResult(text);
            }
            if (lower.startsWith("instagram://user?username=") || lower.contains("instagram.com")) {
                return new InstagramParsedResult(text);
            }
            if (lower.startsWith("whatsapp://send?phone=")) {
                return new WhatsAppParsedResult(text);
            }
            if (lower.startsWith("twitter://user?screen_name=") || lower.contains("twitter.com")) {
                return new TwitterParsedResult(text);
            }
            if (lower.startsWith("spotify:search:")) {
                return new SpotifyParsedResult(text);
            }
            if (lower.contains("paypal.me")) {
                return new PayPalParsedResult(text);
            }
            if (lower.startsWith("viber://add?number=")) {
                return new ViberParsedResult(text);
            }
            if (lower.contains("youtube.com") || lower.contains("youtu.be")) {
                return new YouTubeParsedResult(text);
            }
        }
        return ResultParser.parseResult(result);
    }
}
