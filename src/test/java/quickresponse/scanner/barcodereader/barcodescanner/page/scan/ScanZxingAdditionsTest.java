/*
 * Checks two additions made to ZXing types in this app. Result must round-trip through its JSON
 * form, including a title, and a result with no title or points; a string that is not JSON gives
 * null. SocialLinkParser must also classify social and app links as their own ParsedResultType
 * values, ahead of ZXing's URI and TEXT.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quickresponse.scanner.barcodereader.barcodescanner.qrcode.social.SocialLinkParser;

@RunWith(RobolectricTestRunner.class)
public class ScanZxingAdditionsTest {

    @Test
    public void resultTravelsAsJson() {
        Result scan = new Result("https://example.org/a", null, null, BarcodeFormat.QR_CODE);
        scan.title = "Example";
        // toJson, then toString, then fromJson; the text, format and title must survive the trip.
        Result back = Result.fromJson(scan.toJson().toString());
        assertEquals("https://example.org/a", back.text);
        assertEquals(BarcodeFormat.QR_CODE, back.format);
        assertEquals("Example", back.title);

        // A history result has no title and no points; it still round-trips.
        Result history = Result.fromJson(new Result("4006381333931", null, null, BarcodeFormat.EAN_13).toJson().toString());
        assertEquals(BarcodeFormat.EAN_13, history.format);
        assertNull(history.title);

        // Input that does not parse yields null rather than an exception.
        assertNull(Result.fromJson("not json"));
    }

    @Test
    public void socialLinksAreRecognisedBeforeZxingTypes() {
        // Each pair holds the scanned text and the expected ParsedResultType name; the last two
        // must fall through to plain URI and TEXT.
        String[][] cases = {
                {"fb://profile/12345", "FACEBOOK"},
                {"https://www.facebook.com/someone", "FACEBOOK"},
                {"instagram://user?username=someone", "INSTAGRAM"},
                {"whatsapp://send?phone=+15551234", "WHATSAPP"},
                {"twitter://user?screen_name=someone", "TWITTER"},
                {"spotify:search:artist;song", "SPOTIFY"},
                {"https://www.paypal.me/someone", "PAYPAL"},
                {"viber://add?number=15551234", "VIBER"},
                {"https://youtu.be/abc", "YOUTUBE"},
                {"https://example.org/", "URI"},
                {"hello world", "TEXT"},
        };
        for (String[] c : cases) {
            ParsedResult parsed = SocialLinkParser.parseResult(new Result(c[0], null, null, BarcodeFormat.QR_CODE));
            // The input serves as the assertion message, so a failure names its case.
            assertEquals(c[0], ParsedResultType.valueOf(c[1]), parsed.getType());
            // For the recognised link types, the display result must be the raw input unchanged;
            // URI and TEXT results are not checked this way.
            if (!c[1].equals("URI") && !c[1].equals("TEXT")) {
                assertEquals(c[0], parsed.getDisplayResult());
            }
        }
    }
}
