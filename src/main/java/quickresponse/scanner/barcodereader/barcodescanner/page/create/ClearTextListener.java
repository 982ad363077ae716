/*
 * Click listener that resets the EditText it was built with to an empty string.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;
import android.widget.EditText;

public class ClearTextListener implements View.OnClickListener {

    public final CreateResultActivity activity;
    public final EditText editText;

    public ClearTextListener(CreateResultActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Setting "" leaves the field empty rather than null, so length checks such as
        // TextLengthHelper then report 0.
        editText.setText("");
    }
}
