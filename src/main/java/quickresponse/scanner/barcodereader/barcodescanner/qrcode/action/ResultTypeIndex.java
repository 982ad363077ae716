/*
 * Lookup tables, indexed by enum ordinal, that turn ZXing BarcodeFormat and ParsedResultType
 * values into the small integer codes ResultActionFactory switches on. Each array has one slot per
 * enum constant and starts filled with 0, so any constant not assigned here reads 0 and lands in
 * the factory's default branch.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

public class ResultTypeIndex {
    /**
     * Codes 1 to 7 mark linear formats, and the factory treats every one of them as linear. Each
     * assignment is wrapped so the class still loads if the enum available at run time lacks that
     * constant; the NoSuchFieldError is swallowed and the slot stays 0.
     */
    public static final int[] barcodeFormatIndex = new int[BarcodeFormat.values().length];
    static {
        try {
            barcodeFormatIndex[BarcodeFormat.CODE_39.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            barcodeFormatIndex[BarcodeFormat.CODE_93.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            barcodeFormatIndex[BarcodeFormat.CODE_128.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            barcodeFormatIndex[BarcodeFormat.CODABAR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            barcodeFormatIndex[BarcodeFormat.ITF.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            barcodeFormatIndex[BarcodeFormat.RSS_14.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            barcodeFormatIndex[BarcodeFormat.RSS_EXPANDED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
    /**
     * Codes 1 to 18 are the factory's case labels and must match them one for one. Only the ISBN
     * entry is guarded against a missing constant; if any other constant were absent, class
     * initialization would fail.
     */
    public static final int[] resultTypeIndex = new int[ParsedResultType.values().length];
    static {
        resultTypeIndex[ParsedResultType.ADDRESSBOOK.ordinal()] = 1;
        resultTypeIndex[ParsedResultType.EMAIL_ADDRESS.ordinal()] = 2;
        resultTypeIndex[ParsedResultType.PRODUCT.ordinal()] = 3;
        resultTypeIndex[ParsedResultType.FACEBOOK.ordinal()] = 4;
        resultTypeIndex[ParsedResultType.INSTAGRAM.ordinal()] = 5;
        resultTypeIndex[ParsedResultType.WHATSAPP.ordinal()] = 6;
        resultTypeIndex[ParsedResultType.YOUTUBE.ordinal()] = 7;
        resultTypeIndex[ParsedResultType.TWITTER.ordinal()] = 8;
        resultTypeIndex[ParsedResultType.SPOTIFY.ordinal()] = 9;
        resultTypeIndex[ParsedResultType.PAYPAL.ordinal()] = 10;
        resultTypeIndex[ParsedResultType.VIBER.ordinal()] = 11;
        resultTypeIndex[ParsedResultType.URI.ordinal()] = 12;
        resultTypeIndex[ParsedResultType.WIFI.ordinal()] = 13;
        resultTypeIndex[ParsedResultType.GEO.ordinal()] = 14;
        resultTypeIndex[ParsedResultType.TEL.ordinal()] = 15;
        resultTypeIndex[ParsedResultType.SMS.ordinal()] = 16;
        resultTypeIndex[ParsedResultType.CALENDAR.ordinal()] = 17;
        try {
            resultTypeIndex[ParsedResultType.ISBN.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
    }
}
