/*
 * Feeds clipboard-helper updates into the clipboard create screen, storing each value and
 * prefilling the input field under the checks below.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

/**
 * Stores the received text and copies it into the input field when it differs.
 */
public class ClipboardTextListener implements ClipboardUtil.TextChangeCallback {

    public final CreateClipboardActivity activity;

    public ClipboardTextListener(CreateClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        activity.clipboardText = value;
        // Both conditions must hold: EmptyFieldCheck must report the field empty, and the stored
        // text must differ from the field's text.
        if (EmptyFieldCheck.isEmpty(activity.inputEdit)
                && !activity.clipboardText.equals(activity.inputEdit.getText().toString())) {
            activity.inputEdit.setText(activity.clipboardText);
            // setSelection moves the cursor past the last character; it is skipped for an empty
            // value, where there is nothing to move past.
            if (activity.clipboardText.length() > 0) {
                activity.inputEdit.setSelection(activity.clipboardText.length());
            }
        }
    }
}
