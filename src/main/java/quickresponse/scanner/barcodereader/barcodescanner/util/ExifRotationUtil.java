/*
 * Reads a photo's EXIF orientation as degrees and rotates a bitmap by a given angle.
 * getRotationDegrees returns the angle in the form that rotateBitmap takes, and any read failure
 * gives 0.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

public class ExifRotationUtil {

    /**
     * 0, 90, 180 or 270 from the file's EXIF orientation; 0 when it has none or cannot be read.
     */
    public static int getRotationDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall to 0, so only pure rotations are reported.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps width and height in the new bitmap, and filtering smooths
        // the resampled pixels. The source bitmap is left for the caller to manage.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
