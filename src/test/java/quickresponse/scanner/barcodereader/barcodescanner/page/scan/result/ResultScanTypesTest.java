/*
 * Covers links, contacts, phone, SMS, mail, geo, calendar, plain text and product or other
 * barcodes, plus links that act only when their app is installed and the view-code option switched
 * by RemoteConfig.useViewCode. open builds the result activity from the intent its start helper
 * records. rows flattens every TextView under the content list into one "|"-separated string for
 * contains checks, and firstAction taps the first option and returns the single intent it started.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;

/**
 * A scan of each kind of content opens the result screen with its rows, and the first action
 * starts the matching intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScanTypesTest {

    /** Opens the result screen as the camera scan does (fromType 1). */
    static ScanResultActivity open(String text, BarcodeFormat format) {
        // A plain Activity hosts the start call; start only records an intent, which is then used
        // to build the result screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResultActivity.start(host, 1, new Result(text, null, null, format));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    /**
     * Collects the content list's text depth-first, so the checks can look for label and value
     * pairs such as "Name|...|".
     */
    static String rows(ScanResultActivity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.findViewById(R.id.rcv_content), text);
        return text.toString();
    }

    /**
     * Each TextView, including subclasses such as Button, adds its text and a "|"; other
     * ViewGroups are descended in child order, and other views add nothing. For example, two
     * labels "To" and "x" give "To|x|".
     */
    static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the first option and returns the one intent it started. */
    static Intent firstAction(ScanResultActivity activity) {
        activity.findViewById(R.id.iv_result_option_1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A second recorded intent means the tap started two activities, and the check fails with
        // "started twice".
        assertNull("started twice", shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    @Test
    public void linksOpenTheirPage() {
        ScanResultActivity activity = open("https://example.com/a", BarcodeFormat.QR_CODE);
        // A web link's type label must read "Website".
        assertEquals("Website", ((TextView) activity.findViewById(R.id.tv_type_name)).getText().toString());
        String[] links = {"https://example.com/a", "https://www.youtube.com/watch?v=abc",
                "https://www.facebook.com/someone", "https://www.instagram.com/someone",
                "whatsapp://send?phone=123", "https://twitter.com/someone", "https://paypal.me/someone"};
        // Each link gets a fresh result screen; its rows must show the link, and the first action
        // must view it as the intent data.
        for (String link : links) {
            activity = open(link, BarcodeFormat.QR_CODE);
            assertTrue(link, rows(activity).contains(link));
            Intent intent = firstAction(activity);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }

        // Spotify and Viber open only when their app is installed.
        activity = open("spotify:search:song", BarcodeFormat.QR_CODE);
        // Before either app is installed, the tap starts nothing.
        activity.findViewById(R.id.iv_result_option_1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both packages are installed before the tap is retried on the same activity, so the
        // installed check must happen at tap time.
        install("com.spotify.music");
        install("com.viber.voip");
        assertEquals("spotify:search:song", firstAction(activity).getDataString());
        activity = open("viber://add?number=123", BarcodeFormat.QR_CODE);
        Intent intent = firstAction(activity);
        assertEquals("viber://add?number=123", intent.getDataString());
        // The second app-gated link's intent must name that app's package explicitly.
        assertEquals("com.viber.voip", intent.getPackage());
    }

    static void install(String packageName) {
        // A minimal PackageInfo whose applicationInfo carries the same package name is enough for
        // the shadow package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void contactPhoneSmsAndEmail() {
        // The MECARD name is given as "last,first", and the row must show it in first-last order.
        ScanResultActivity activity = open("MECARD:N:Doe,John;TEL:5551234;;", BarcodeFormat.QR_CODE);
        assertTrue(rows(activity), rows(activity).contains("Name|John Doe|"));
        Intent intent = firstAction(activity);
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, intent.getAction());
        // The contact action is insert-or-edit, with the joined name in the NAME extra.
        assertEquals("John Doe", intent.getStringExtra(ContactsContract.Intents.Insert.NAME));

        activity = open("tel:5551234", BarcodeFormat.QR_CODE);
        intent = firstAction(activity);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:5551234", intent.getDataString());

        // For smsto, the intent data keeps only the number part, and the message text moves to the
        // "sms_body" extra.
        activity = open("smsto:5551234:hello", BarcodeFormat.QR_CODE);
        assertTrue(rows(activity).contains("hello"));
        intent = firstAction(activity);
        assertEquals("smsto:5551234", intent.getDataString());
        assertEquals("hello", intent.getStringExtra("sms_body"));

        // mailto opens ACTION_SEND_MULTIPLE with the recipient as the first entry of the
        // EXTRA_EMAIL array.
        activity = open("mailto:a@example.com", BarcodeFormat.QR_CODE);
        assertTrue(rows(activity).contains("To|a@example.com|"));
        intent = firstAction(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals("a@example.com", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void geoAndCalendar() {
        // The geo URI shows a Latitude row and is passed unchanged as the view intent's data.
        ScanResultActivity activity = open("geo:40.5,-73.9", BarcodeFormat.QR_CODE);
        assertTrue(rows(activity).contains("Latitude|40.5|"));
        Intent intent = firstAction(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("geo:40.5,-73.9", intent.getDataString());

        // The VEVENT lines are CRLF-separated; the insert intent takes SUMMARY as its title.
        activity = open("BEGIN:VEVENT\r\nSUMMARY:Meeting\r\nDTSTART:20250101T100000Z\r\n"
                + "DESCRIPTION:Agenda\r\nORGANIZER:mailto:boss@example.com\r\nEND:VEVENT", BarcodeFormat.QR_CODE);
        assertTrue(rows(activity).contains("Summary|Meeting|"));
        intent = firstAction(activity);
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals("Meeting", intent.getStringExtra(CalendarContract.Events.TITLE));
        // The description joins the DESCRIPTION text and the organizer address, with "mailto:"
        // removed, separated by a newline.
        assertEquals("Agenda\nboss@example.com", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));
    }

    @Test
    public void textAndBarcodes() {
        // For plain text, the first action composes an SMS with no recipient ("smsto:") and the
        // text as its body.
        ScanResultActivity activity = open("just some words", BarcodeFormat.QR_CODE);
        assertTrue(rows(activity).contains("just some words"));
        Intent intent = firstAction(activity);
        assertEquals("smsto:", intent.getDataString());
        assertEquals("just some words", intent.getStringExtra("sms_body"));

        // Product codes, ISBN-like EAN-13 values and CODE_128 text all lead to a web search with
        // the raw value as the query.
        activity = open("5901234123457", BarcodeFormat.EAN_13);
        assertTrue(rows(activity).contains("5901234123457"));
        assertEquals("https://www.google.com/search?q=5901234123457", firstAction(activity).getDataString());

        activity = open("9780201379624", BarcodeFormat.EAN_13);
        assertEquals("https://www.google.com/search?q=9780201379624", firstAction(activity).getDataString());

        activity = open("ABC-123", BarcodeFormat.CODE_128);
        assertTrue(rows(activity).contains("ABC-123"));
        assertEquals("https://www.google.com/search?q=ABC-123", firstAction(activity).getDataString());
    }

    @Test
    public void viewCodesOpensCreateWithTheScannedIdOnlyWhenEnabled() {
        // useViewCode is a static string; with "0", the second option stays labelled Share.
        RemoteConfig.useViewCode = "0";
        ScanResultActivity activity = open("spotify:search:song", BarcodeFormat.QR_CODE);
        assertEquals("Share", ((TextView) activity.findViewById(R.id.tv_result_option_2)).getText().toString());

        RemoteConfig.useViewCode = "1";
        // Each pair holds the scanned text and the value expected in "showMsg": the term after the
        // search prefix, or the number parameter.
        String[][] cases = {{"spotify:search:song", "song"}, {"viber://add?number=123", "123"}};
        for (String[] c : cases) {
            activity = open(c[0], BarcodeFormat.QR_CODE);
            activity.findViewById(R.id.iv_result_option_2).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(CreateResultActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra("showMsg"));
            assertEquals("ScanResult", intent.getStringExtra("createFrom"));
            assertEquals("QR_CODE", intent.getStringExtra("barcodeFormat"));
        }
        // Sets the static flag back to "0", as at the start of the test, so later tests in the
        // same run see that value.
        RemoteConfig.useViewCode = "0";
    }
}
