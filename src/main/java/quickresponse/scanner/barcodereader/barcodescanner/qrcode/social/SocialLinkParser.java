package quickresponse.scanner.barcodereader.barcodescanner.qrcode.social;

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
}
