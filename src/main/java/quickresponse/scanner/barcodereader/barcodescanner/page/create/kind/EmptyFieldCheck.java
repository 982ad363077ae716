/*
 * Static helper that reads an EditText's current text as a String, passes it to
 * TextUtil.isValidText and returns that result unchanged.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.widget.EditText;

import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;

public final class EmptyFieldCheck {

    /**
     * True when the field holds no text, as TextUtil.isValidText finds of its current text.
     */
    public static boolean isEmpty(EditText editText) {
        return TextUtil.isValidText(editText.getText().toString());
    }
}
