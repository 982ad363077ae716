/*
 * Chooses the ResultAction subclass for a scan. The raw Result is parsed by SocialLinkParser, and
 * the parsed type is mapped to a code through ResultTypeIndex.resultTypeIndex. Each code from 1 to
 * 18 selects one subclass. Types with no code read 0 and fall to the default branch, where the
 * barcode format decides between a text action and a barcode action.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import quickresponse.scanner.barcodereader.barcodescanner.qrcode.social.SocialLinkParser;

public final class ResultActionFactory {

    public static ResultAction createAction(Activity activity, Result result) {
        ParsedResult parsedResult = SocialLinkParser.parseResult(result);
        // These case numbers must stay in step with the values assigned in ResultTypeIndex;
        // changing one side alone sends a type to the wrong action.
        switch (ResultTypeIndex.resultTypeIndex[parsedResult.getType().ordinal()]) {
            case 1:
                return new AddressBookResultAction(activity, parsedResult, result);
            case 2:
                return new EmailResultAction(activity, parsedResult, result, 0);
            case 3:
                return new ProductResultAction(activity, parsedResult, result);
            case 4:
                return new FacebookResultAction(activity, parsedResult, result, 0);
            case 5:
                return new InstagramResultAction(activity, parsedResult, result, 0);
            case 6:
                return new WhatsAppActions(activity, parsedResult, result, 0);
            case 7:
                return new YouTubeAction(activity, parsedResult, result, 0);
            case 8:
                return new TwitterActions(activity, parsedResult, result, 0);
            case 9:
                return new SpotifyActions(activity, parsedResult, result, 0);
            case 10:
                return new PaypalResultAction(activity, parsedResult, result, 0);
            case 11:
                return new ViberActions(activity, parsedResult, result, 0);
            case 12:
                return new UriActions(activity, parsedResult, result, 0);
            case 13:
                return new WifiAction(activity, parsedResult, result);
            case 14:
                return new GeoResultAction(activity, parsedResult, result, 0);
            case 15:
                return new TelActions(activity, parsedResult, result, 0);
            case 16:
                return new SmsActions(activity, parsedResult, result, 0);
            case 17:
                return new CalendarResultAction(activity, parsedResult, result, 0);
            case 18:
                return new IsbnResultAction(activity, parsedResult, result, 0);

            default:
                // Every uncoded parsed type ends here. A CODE_128 scan, coded 3, becomes a
                // BarcodeResultAction. A QR_CODE scan, which has no code, becomes TextActions.
                if (!isLinearResult(result)) {
                    return new TextActions(activity, parsedResult, result, 0);
                }
                return new BarcodeResultAction(activity, parsedResult, result, 0);
        }
    }
    /**
     * True only for formats coded 1 to 7 in barcodeFormatIndex: CODE_39, CODE_93, CODE_128,
     * CODABAR, ITF, RSS_14 and RSS_EXPANDED. All other formats read 0.
     */
    public static boolean isLinearFormat(BarcodeFormat format) {
        switch (ResultTypeIndex.barcodeFormatIndex[format.ordinal()]) {

            //1D
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;


            default:
                return false;
        }
    }
    /**
     * Applies the same test to the result's format field; createAction uses this one.
     */
    public static boolean isLinearResult(Result result) {

        //1D
        switch (ResultTypeIndex.barcodeFormatIndex[result.format.ordinal()]) {

            //1D
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;


            default:
                return false;
        }
    }
    /**
     * Parses (social links first, then ZXing's ResultParser) and creates no action.
     */
    public static ParsedResult parseResult(Result rawResult) {
        return SocialLinkParser.parseResult(rawResult);
    }
}
