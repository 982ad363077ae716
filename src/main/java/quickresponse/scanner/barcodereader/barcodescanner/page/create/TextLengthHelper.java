/*
 * Returns the number of characters in an EditText's current text; an empty field gives 0.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.widget.EditText;

public final class TextLengthHelper {

    public static int getTextLength(EditText editText) {
        return editText.getText().toString().length();
    }
}
