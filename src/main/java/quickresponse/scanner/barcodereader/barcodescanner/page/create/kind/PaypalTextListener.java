package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

public class PaypalTextListener implements ClipboardUtil.TextChangeCallback {

    public final CreatePaypalActivity activity;

    public PaypalTextListener(CreatePaypalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        // The value lands in clipboardContent. It is shown, and visibility refreshed, only when it
        // differs from the input text.
        activity.clipboardContent = value;
        if (!value.equals(activity.inputEdit.getText().toString())) {
            activity.clipboardText.setText(activity.clipboardContent);
            activity.updateClipboardVisibility();
        }
    }
}
