/*
 * Copies plain text to the system clipboard. Null text is ignored, and the caught failures are
 * logged rather than thrown.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

public final class ClipboardUtils {
    public static final String TAG = "a";

    /**
     * Casts the result of getSystemService without a null check. Through copyToClipboard, a null
     * manager surfaces as the NullPointerException caught there.
     */
    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyToClipboard(CharSequence text, Context context) {
        if (text != null) {
            try {
                // The clip has a null label. Any of the three caught exception types is only
                // logged, so the caller is not told that the copy failed.
                getClipboardManager(context).setPrimaryClip(ClipData.newPlainText(null, text));
            } catch (IllegalStateException | NullPointerException | SecurityException e) {
                Log.w(TAG, "Clipboard bug", e);
            }
        }
    }
}
