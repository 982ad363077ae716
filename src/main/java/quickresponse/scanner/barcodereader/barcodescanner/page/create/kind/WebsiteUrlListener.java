package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

/**
 * Forwards received values to the website activity.
 */
public final class WebsiteUrlListener implements ClipboardUtil.TextChangeCallback {

    public final CreateWebsiteActivity activity;

    public WebsiteUrlListener(CreateWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(String value) {
        // Routes to onClipboardChanged. WebsiteBlankInputClipboardListener calls onClipboardUpdated
        // on the same activity instead.
        activity.onClipboardChanged(value);
    }
}
