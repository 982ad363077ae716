/*
 * Lets the user pick an image and turns the returned Uri into a file path. openGallery starts the
 * picker, and the chosen Uri comes back to the activity's onActivityResult under requestCode.
 * getPathFromUri then gives a path that file-based decoders can open, copying content-scheme data
 * into the cache first.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GalleryUtil {

    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A file Uri gives its own path. Other content is copied to a cache file, so BitmapFactory and
     * ExifInterface can read it by path. "" when it cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The file name is fixed, so each pick overwrites the previous copy.
        File file = new File(context.getCacheDir(), "gallery_pick.jpg");
        // try-with-resources closes both streams, on success and on failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }
}
