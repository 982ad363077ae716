package quickresponse.scanner.barcodereader.barcodescanner.qrcode.social;

import com.google.zxing.Result;
import com.google.zxing.client.result.C2503F;
import com.google.zxing.client.result.C2508K;
import com.google.zxing.client.result.C2517U;
import com.google.zxing.client.result.C2519W;
import com.google.zxing.client.result.C2537m;
import com.google.zxing.client.result.C2543s;
import com.google.zxing.client.result.C2547w;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.YouTubeParsedResult;

/**
 * Prefixes match case-insensitively but the remainder keeps its case; input lacking the prefix
 * returns unchanged.
 */
public class SocialLinkParser {

    public static String extractViberNumber(String str) {
        // 19 is the prefix length; every substring index must equal its literal's length.
        str = str.toLowerCase().startsWith("viber://add?number=") ? str.substring(19) : str;
        return str;
    }

    public static String extractWhatsappPhone(String str) {
        str = str.toLowerCase().startsWith("whatsapp://send?phone=") ? str.substring(22) : str;
        return str;
    }

    public static String extractTwitterScreenName(String str) {
        str = str.toLowerCase().startsWith("twitter://user?screen_name=") ? str.substring(27) : str;
        return str;
    }

    public static String extractInstagramUsername(String str) {
        str = str.toLowerCase().startsWith("instagram://user?username=") ? str.substring(26) : str;
        return str;
    }

    public static String extractFacebookId(String str) {
        str = str.toLowerCase().startsWith("fb://profile/") ? str.substring(13) : str;
        return str;
    }

    /**
     * Recognises the social links that qrcode/encode/parse's formatters write (app URIs by prefix,
     * web links by host, as the formatters test them); anything else goes to ZXing's ResultParser.
     */
    public static ParsedResult parseResult(Result result) {
        String text = result.text;
        if (text != null) {
            String lower = text.toLowerCase();
            if (lower.startsWith("fb://profile/") || lower.contains("facebook.com")) {
                return new C2537m(text);
            }
            if (lower.startsWith("instagram://user?username=") || lower.contains("instagram.com")) {
                return new C2543s(text);
            }
            if (lower.startsWith("whatsapp://send?phone=")) {
                return new C2519W(text);
            }
            if (lower.startsWith("twitter://user?screen_name=") || lower.contains("twitter.com")) {
                return new C2508K(text);
            }
            if (lower.startsWith("spotify:search:")) {
                return new C2503F(text);
            }
            if (lower.contains("paypal.me")) {
                return new C2547w(text);
            }
            if (lower.startsWith("viber://add?number=")) {
                return new C2517U(text);
            }
            if (lower.contains("youtube.com") || lower.contains("youtu.be")) {
                return new YouTubeParsedResult(text);
            }
        }
        return ResultParser.parseResult(result);
    }
}
