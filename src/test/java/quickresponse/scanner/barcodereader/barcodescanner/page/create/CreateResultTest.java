/*
 * Drives the create-result flow from MainActivity through CreateResultActivity for a text QR code.
 * The test checks that the shown image decodes back to the input and that the create history
 * gained a matching TEXT entry. It then checks that the save dialog proposes a numbered name and
 * writes the picture into the public Pictures "QRcode" folder, and that share writes a second file
 * beside it. decode turns any rendered or saved bitmap back into text through ZXing, and
 * assertJpeg checks file bytes regardless of extension. The steps share one result activity and
 * must run in order: each permission is granted just before the click that needs it, and the save
 * dialog only exists after the save click.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

@RunWith(RobolectricTestRunner.class)
public class CreateResultTest {

    /** Decodes a code drawn on a white page, as a camera would see it on screen. */
    static String decode(Bitmap code) throws Exception {
        // The page is 80 pixels larger each way and the code is drawn at offset 40, leaving a
        // 40-pixel white margin on every side; for example, a 300x300 code gives a 380x380 page.
        // That margin gives the reader a quiet zone even when the rendered bitmap has none of its
        // own.
        Bitmap page = Bitmap.createBitmap(code.getWidth() + 80, code.getHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 40, 40, null);
        // getPixels fills one ARGB int per pixel in row order, with the page width as stride,
        // which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // MultiFormatReader.decode throws NotFoundException when no code is found, so an
        // unreadable image fails the test with an exception rather than a wrong string.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(page.getWidth(), page.getHeight(), pixels)))).getText();
    }

    /** The bytes are JPEG whatever the file's extension says. */
    private static void assertJpeg(File file) throws Exception {
        // Only the first three bytes are read; a file shorter than that fails the count check
        // before any content is compared.
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(3, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head);
    }

    @Test
    public void rendersRecordsAndSavesTheCode() throws Exception {
        // The app's start loads the create history that the result adds to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() runs the activity through create, start and resume, so MainActivity is fully up
        // before it serves as the launching context.
        Activity form = Robolectric.buildActivity(MainActivity.class).setup().get();
        CreateResultActivity.startForQrCode(form, "hello qr", "hello qr", CreateType.TEXT, false);
        // startForQrCode only asks to start an activity; the shadow records that intent, and the
        // result activity is then built from it by hand.
        Intent intent = shadowOf(form).getNextStartedActivity();
        CreateResultActivity result = Robolectric.buildActivity(CreateResultActivity.class, intent).setup().get();

        ImageView qr = result.findViewById(R.id.iv_qr);
        // The ImageView must hold a BitmapDrawable; decoding its bitmap checks the code actually
        // displayed.
        assertEquals("hello qr", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // The loop ORs over every cached item, so the check passes if any entry matches, whatever
        // its position or other entries present.
        boolean recorded = false;
        for (CreateHistoryItem item : CreateHistoryRepository.getInstance(result).getCachedItems()) {
            recorded |= item.getKind() == CreateType.TEXT && "hello qr".equals(item.getRawContent());
        }
        assertTrue(recorded);

        // Storage write permission is granted only now, right before the save click that needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.findViewById(R.id.btu_save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String name = ((EditText) dialog.findViewById(R.id.et_input)).getText().toString();
        // The proposed name is the result_text string plus "_1"; it is kept to build the expected
        // file path below.
        assertEquals(result.getString(R.string.result_text) + "_1", name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the positive button run before the file is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRcode");
        // The path ends in ".PNG", yet assertJpeg requires JPEG bytes, so the test holds the saved
        // format to JPEG whatever the extension.
        File saved = new File(dir, name + ".PNG");
        assertJpeg(saved);
        // BitmapFactory decodes by content, so the JPEG under a .PNG name still loads, and its
        // code must give back the original text.
        assertEquals("hello qr", decode(BitmapFactory.decodeFile(saved.getPath())));

        // No looper idle follows the share click, so the fixed-name share.PNG in the same folder
        // must already exist as JPEG when performClick returns.
        result.findViewById(R.id.btu_share).performClick();
        assertJpeg(new File(dir, "share.PNG"));
    }
}
