/*
 * Tests scanning a picture chosen from the album. writePicture makes a 600x600 white PNG, with a
 * QR code in the middle when text is given, and scanPicture opens ScanAlbumActivity for it and
 * taps Scan. await then polls until the outcome appears. A picture with a code must start
 * ScanResultActivity, carrying the decoded text as JSON, and finish the album screen. A blank
 * picture must show ScanNotFoundDialog and start nothing, and its positive button must send a
 * message with the picture attached through the app's file provider.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import quickresponse.scanner.barcodereader.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class ScanAlbumTest {

    /**
     * The Robolectric application; its cache directory holds the written picture.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A white 600x600 PNG, with a QR code of the text in the middle unless text is null. */
    private File writePicture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // Dark cells are painted at offset 100, so the 400x400 matrix sits centred with a
            // 100-pixel white border (100 + 400 + 100 = 600).
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            for (int y = 0; y < 400; y++)
                for (int x = 0; x < 400; x++)
                    if (matrix.get(x, y)) bitmap.setPixel(100 + x, 100 + y, Color.BLACK);
        }
        // The name is fixed, so each call overwrites the same pick.png.
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the module edges reach the decoder unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the picture as MainActivity does after the picker and taps Scan. */
    private ScanAlbumActivity scanPicture(File file) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScanAlbumActivity.start(host, Uri.parse(file.getPath()));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ScanAlbumActivity activity = Robolectric.buildActivity(ScanAlbumActivity.class, intent).setup().get();
        // The tap on tv_scan starts the decode; its outcome shows up later, which is why the tests
        // poll with await.
        activity.findViewById(R.id.tv_scan).performClick();
        return activity;
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper each round so
     * posted results run. It stops at the first non-null value and returns null on timeout, which
     * the callers' assertNotNull reports.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 200 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            value = probe.get();
        }
        return value;
    }

    @Test
    public void pictureWithCodeOpensResultScreen() throws Exception {
        ScanAlbumActivity activity = scanPicture(writePicture("https://example.org/album"));
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(next);
        // The short class name is cut to its last dotted segment, so the check holds whatever
        // package prefix form it is given in.
        assertEquals("ScanResultActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The scan result travels as JSON in the "es_rj" extra, and Result.fromJson rebuilds it.
        Result result = Result.fromJson(next.getStringExtra("es_rj"));
        assertEquals("https://example.org/album", result.text);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankPictureShowsNotFoundAndFeedbackMailsIt() throws Exception {
        ScanAlbumActivity activity = scanPicture(writePicture(null));
        ScanNotFoundDialog dialog = await(() -> (ScanNotFoundDialog) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ScanNotFoundDialog).findFirst().orElse(null));
        assertNotNull(dialog);
        // The not-found case must start no activity by itself; only the dialog button does.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.getView().findViewById(R.id.tv_positive).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment URI must use the app's file provider authority ending in fileprovider2.
        assertEquals("quickresponse.scanner.barcodereader.barcodescanner.fileprovider2", attachment.getAuthority());
    }
}
