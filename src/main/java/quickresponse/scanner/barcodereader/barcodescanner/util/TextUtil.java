/*
 * Text checks, plus a helper that turns tagged segments of a string bold.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Patterns;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isUrl(String text) {
        // matches needs the whole text to be a web address, so "see example.com" gives false.
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * True when the field holds no text yet, so the clipboard text may be put into it.
     */
    public static boolean isValidText(String text) {
        return TextUtils.isEmpty(text);
    }

    public static CharSequence highlightTagged(Context context, String text, String open, String close) {
        // The context is not used.
        return highlightTaggedSequence(text, open, close);
    }

    /**
     * Each part between an open and a close tag is set in bold and the tags are removed. An open
     * tag without its close tag is left as it is.
     */
    public static CharSequence highlightTaggedSequence(CharSequence text, String open, String close) {
        // Indices are searched again in builder.toString() after each deletion, so they always
        // refer to the current, already shortened text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.toString().indexOf(open);
        while (start >= 0) {
            int end = builder.toString().indexOf(close, start + open.length());
            if (end < 0) {
                break;
            }
            // The close tag is deleted first so that start stays valid, then removing the open tag
            // shifts end left by its length. Example: "a<b>x</b>c" with "<b>" and "</b>" gives
            // start 1 and end 5; after the deletions the text is "axc" and the bold span covers
            // [1, 2), the "x".
            builder.delete(end, end + close.length());
            builder.delete(start, start + open.length());
            end -= open.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching on from end handles each pair once, and the loop ends when no open tag
            // remains.
            start = builder.toString().indexOf(open, end);
        }
        return builder;
    }
}
