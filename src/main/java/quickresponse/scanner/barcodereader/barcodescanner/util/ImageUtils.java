/*
 * Bitmap helpers that re-encode a bitmap in memory and stack two bitmaps into one image.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * Round trip through PNG at the given quality; the original comes back if that fails.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // If encoding fails, or decoding the bytes back fails, the input comes back unchanged, so
        // the caller always gets a usable bitmap.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)) {
            return bitmap;
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : bitmap;
    }

    /**
     * Stacks top over bottom on white, each centred across the wider one.
     */
    public static Bitmap combineBitmaps(Bitmap top, Bitmap bottom, boolean recycle) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        // The height is the sum and the width is the wider of the two, so a 300x100 top over a
        // 200x50 bottom gives 300x150.
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The narrower bitmap is offset by half the width difference, so in that example the
        // bottom starts at x = 50.
        canvas.drawBitmap(top, (width - top.getWidth()) / 2f, 0, null);
        canvas.drawBitmap(bottom, (width - bottom.getWidth()) / 2f, top.getHeight(), null);
        // Both are recycled only after drawing; with recycle true the caller must not use either
        // input afterwards.
        if (recycle) {
            top.recycle();
            bottom.recycle();
        }
        return result;
    }
}
