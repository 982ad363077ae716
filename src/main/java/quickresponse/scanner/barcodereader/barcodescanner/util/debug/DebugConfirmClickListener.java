/*
 * Handles the input dialog's confirm button: copies the EditText text into DebugLog.inputText,
 * dismisses the dialog, then calls handleInput, which therefore sees the fresh text.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;
import android.widget.EditText;

public class DebugConfirmClickListener implements View.OnClickListener {
    public final DebugLog debugLog;
    public final EditText editText;

    public DebugConfirmClickListener(DebugLog debugLog, EditText editText) {
        this.debugLog = debugLog;
        this.editText = editText;
    }

    public void onClick(View view) {
        this.debugLog.inputText = this.editText.getText().toString();
        this.debugLog.inputDialog.dismiss();
        this.debugLog.handleInput();
    }
}
