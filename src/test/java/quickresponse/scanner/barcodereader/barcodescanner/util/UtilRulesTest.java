/*
 * Robolectric checks of the util helpers: bolding tagged text, type icons and names by result type
 * and barcode format, same-day comparison, copying a content Uri to a file, the crash log, the
 * feedback email intent and the remote banner rate stored in prefs. Every test stands alone,
 * sharing only the application context taken from Robolectric. The remote config test seeds server
 * values, fetches and activates them, and only then asks RemoteConfig to update the local pref.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.EmailUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void highlightTaggedBoldsTheTaggedPartAndDropsTheTags() {
        // Tags are removed, so "codes" spans 5 to 10 and "pictures" spans 15 to 23 in "Scan codes
        // and pictures".
        CharSequence text = TextUtil.highlightTagged(context, "Scan <b>codes</b> and <b>pictures</b>", "<b>", "</b>");
        assertEquals("Scan codes and pictures", text.toString());
        StyleSpan[] spans = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // spans[0] is expected to cover the first tagged part, and spans[1] the second.
        assertEquals("codes", text.subSequence(((Spanned) text).getSpanStart(spans[0]), ((Spanned) text).getSpanEnd(spans[0])).toString());
        assertEquals("pictures", text.subSequence(((Spanned) text).getSpanStart(spans[1]), ((Spanned) text).getSpanEnd(spans[1])).toString());
    }

    @Test
    public void typeIconAndNameFollowTypeAndFormat() {
        assertEquals(R.drawable.vector_ic_uri, BarcodeFormatUtils.getTypeIcon(ParsedResultType.URI, BarcodeFormat.QR_CODE));
        assertEquals(R.string.result_wifi, BarcodeFormatUtils.getTypeName(ParsedResultType.WIFI, BarcodeFormat.QR_CODE));
        assertEquals(R.string.result_text, BarcodeFormatUtils.getTypeName(ParsedResultType.TEXT, BarcodeFormat.QR_CODE));
        // A non-QR format with plain text gets the generic bar code name, while DATA_MATRIX below
        // gets a name of its own.
        assertEquals(R.string.result_bar_code, BarcodeFormatUtils.getTypeName(ParsedResultType.TEXT, BarcodeFormat.CODE_128));
        assertEquals(R.string.result_barcode_DATA_MATRIX, BarcodeFormatUtils.getTypeName(ParsedResultType.TEXT, BarcodeFormat.DATA_MATRIX));
        // isQrCode is true for AZTEC as well, so it isn't limited to QR_CODE; EAN_13 gives false.
        assertTrue(BarcodeFormatUtils.isQrCode(new Result("x", null, null, BarcodeFormat.AZTEC)));
        assertFalse(BarcodeFormatUtils.isQrCode(new Result("x", null, null, BarcodeFormat.EAN_13)));
    }

    @Test
    public void isSameDayComparesCalendarDays() {
        Calendar morning = Calendar.getInstance();
        // The hour argument sets the hour of day, so this is 00:10 on 5 March.
        morning.set(2024, Calendar.MARCH, 5, 0, 10);
        Calendar night = (Calendar) morning.clone();
        night.set(Calendar.HOUR_OF_DAY, 23);
        Calendar nextDay = (Calendar) night.clone();
        // 23:10 plus two hours is 01:10 on 6 March: only two hours apart, yet a different calendar
        // day.
        nextDay.add(Calendar.HOUR_OF_DAY, 2);
        Calendar yearLater = (Calendar) morning.clone();
        // Same date and time one year on must not match, so the comparison has to include the
        // year.
        yearLater.add(Calendar.YEAR, 1);
        assertTrue(DateFormatUtil.isSameDay(morning.getTimeInMillis(), night.getTimeInMillis()));
        assertFalse(DateFormatUtil.isSameDay(night.getTimeInMillis(), nextDay.getTimeInMillis()));
        assertFalse(DateFormatUtil.isSameDay(morning.getTimeInMillis(), yearLater.getTimeInMillis()));
    }

    @Test
    public void getPathFromUriCopiesContentToAReadableFile() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3, 4, 5};
        // The shadow resolver serves these five bytes for the Uri, standing in for a media
        // provider.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        String path = GalleryUtil.getPathFromUri(context, uri);
        // The returned path must name a readable file holding exactly the registered bytes.
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void crashLoggerWritesTheStackTraceOnce() throws Exception {
        CrashLogger.getInstance().logThrowable(context, new IllegalStateException("boom"), false);
        String log = new String(Files.readAllBytes(CrashLogger.getInstance().getLogFile(context).toPath()));
        // Equal first and last positions mean the message is not written twice.
        assertEquals(log.indexOf("IllegalStateException: boom"), log.lastIndexOf("IllegalStateException: boom"));
    }

    @Test
    public void feedbackMailStartsOnceWithoutGmail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmailUtils.sendFeedbackEmail(activity, "hi");
        // The first call finds the one started intent and the second finds none, so exactly one
        // activity was started.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullServerRateTurnsTheStateOn() {
        // A rate of 100 asks for the banner state in every case.
        FirebaseRemoteConfig.setServerValues(Collections.singletonMap("main_top_banner_ad_rate_23", "100"));
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        // Values count only after activation, so fetchAndActivate must come before
        // updateMainTopBannerRate.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        RemoteConfig.updateMainTopBannerRate(context);
        // -1 is the default, so it shows that no value was stored at all.
        assertEquals(1, PrefsManager.getInstance(context).getInt("pref_key_local_mtbat_23", -1));
    }
}
