/*
 * Renders text as a black-and-white barcode bitmap of the requested size using the ZXing
 * MultiFormatWriter. The writer's bit matrix is copied into an ARGB pixel array, which then fills
 * a new bitmap. If encoding fails, the array stays all zeros, so the caller gets a fully
 * transparent bitmap rather than null.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BarcodeEncoder {
    /**
     * Passes no hints, so the writer's own defaults apply.
     */
    public static Bitmap encode(String contents, int width, int height, BarcodeFormat barcodeFormat) {
        return encodeWithHints(contents, width, height, barcodeFormat, null);
    }

    public static Bitmap encodeWithHints(String contents, int width, int height, BarcodeFormat format, Map<EncodeHintType, ?> hints) {
        BitMatrix bitMatrix;
        // UTF-8 bytes read as ISO-8859-1 so the writer emits the original bytes
        String latin1Contents = new String(contents.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        try {
            // Any Throwable from encoding is printed and swallowed, and a null matrix then skips
            // the pixel copy.
            bitMatrix = new MultiFormatWriter().encode(latin1Contents, format, width, height, hints);
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            bitMatrix = null;
        }
        int[] pixels = new int[(height * width)];
        if (bitMatrix != null) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The index y*width+x is row-major. In a 100-pixel-wide image, x 3 on row 2
                    // lands at index 203.
                    if (bitMatrix.get(x, y)) {
                        pixels[(y * width) + x] = Color.BLACK;
                    } else {
                        pixels[(y * width) + x] = Color.WHITE;
                    }
                }
            }
        }
        try {
            // If the bitmap cannot be created, the method returns null. If only setPixels fails,
            // the still-empty bitmap is returned.
            Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return newBitmap;
            } catch (Throwable e) {
                e.printStackTrace();
                return newBitmap;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
