/*
 * Reads width x height ARGB pixels from the bitmap's top-left corner into a ZXing luminance source
 * and decodes them with MultiFormatReader, with no limit on formats. The second binarizer is tried
 * only when the first attempt throws.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a code in a picture: the hybrid binarizer first, then the global-histogram one.
 */
public final class QrImageDecoder {

    /**
     * Returns the result, or null when no code is found in the width x height pixels of the bitmap.
     */
    public static Result decode(Context context, int width, int height, Bitmap bitmap) {
        int[] pixels = new int[width * height];
        // getPixels throws IllegalArgumentException when the region exceeds the bitmap. That
        // happens outside the try blocks, so it reaches the caller.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for a more thorough search and applies to both attempts.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (Exception e2) {
                return null;
            }
        }
    }
}
