/*
 * Saves, finds and deletes pictures by file name in the app's cache directory. Every method
 * derives its path through getCacheFile, so one name refers to the same file across all of them.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures kept in the cache root, which the fileprovider2 paths cover.
 */
public class ImageFileUtil {

    public static File getCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        try (FileOutputStream out = new FileOutputStream(getCacheFile(context, name))) {
            // Writes JPEG at quality 100 and overwrites any file with the same name. The result is
            // what compress reports, and any I/O failure gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Path of a picture saved by saveBitmap, "" when there is none.
     */
    public static String saveImageToCache(Context context, String name) {
        File file = getCacheFile(context, name);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static boolean deleteFile(Context context, String name) {
        // False when no file of that name exists or it cannot be removed.
        return getCacheFile(context, name).delete();
    }
}
