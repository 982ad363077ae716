/*
 * Builds, once at class load, a table from each ParsedResultType ordinal to a social index from 1
 * to 8. Every type not set here keeps the default 0.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import com.google.zxing.client.result.ParsedResultType;

/**
 * ParsedResultType 到社交类结果序号的映射
 */
public class ParsedResultTypeIndex {

    public static final int[] typeIndexMap;

    static {
        typeIndexMap = new int[ParsedResultType.values().length];
        typeIndexMap[ParsedResultType.FACEBOOK.ordinal()] = 1;
        typeIndexMap[ParsedResultType.INSTAGRAM.ordinal()] = 2;
        typeIndexMap[ParsedResultType.WHATSAPP.ordinal()] = 3;
        typeIndexMap[ParsedResultType.PAYPAL.ordinal()] = 4;
        typeIndexMap[ParsedResultType.YOUTUBE.ordinal()] = 5;
        typeIndexMap[ParsedResultType.TWITTER.ordinal()] = 6;
        typeIndexMap[ParsedResultType.SPOTIFY.ordinal()] = 7;
        // If the loaded ParsedResultType has no VIBER constant, the lookup throws
        // NoSuchFieldError. It is swallowed so that the earlier entries stay.
        try {
            typeIndexMap[ParsedResultType.VIBER.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
    }
}
