/*
 * Bridges clipboard-helper updates into the Facebook create screen's stored text and its preview.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

/**
 * Stores the received text and shows it when it differs from the input.
 */
public class FacebookTextListener implements ClipboardUtil.TextChangeCallback {

    public final CreateFacebookActivity activity;

    public FacebookTextListener(CreateFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        activity.clipboardText = value;
        // A value equal to the current input leaves the preview and visibility as they are, though
        // clipboardText is still replaced.
        if (!value.equals(activity.inputEdit.getText().toString())) {
            activity.displayText.setText(activity.clipboardText);
            activity.updateVisibility();
        }
    }
}
