/*
 * Reads the first item of the primary clip as text and delivers it to a callback on the UI thread.
 * Lookup failures are caught and printed, so the callback runs in every case, with an empty string
 * when nothing could be read.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard. Copying goes through qrcode.clipboard.ClipboardUtils.
 */
public class ClipboardUtil {

    public interface TextChangeCallback {
        void onValueChanged(String value);
    }

    /**
     * The primary clip is read as text and handed on on the main thread, "" when there is none.
     */
    public static void readClipboard(final Activity activity, final TextChangeCallback callback) {
        String text = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    // coerceToText also turns an item that holds a URI or an intent into text, not
                    // only plain text items.
                    CharSequence value = clip.getItemAt(0).coerceToText(activity);
                    if (value != null) {
                        text = value.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy is needed because the anonymous Runnable can only capture variables that
        // are not reassigned, and text is.
        final String result = text;
        // Called from the UI thread, this runs the callback at once; from another thread it is
        // posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onValueChanged(result);
            }
        });
    }
}
