package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.widget.EditText;

import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;

public final class ClipboardTextValidator {

    /**
     * Runs TextUtil.isValidText on the field's current text as a string.
     */
    public static boolean isTextValid(EditText editText) {
        return TextUtil.isValidText(editText.getText().toString());
    }
}
