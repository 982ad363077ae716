package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

/**
 * Forwards received values to the website activity.
 */
public final class WebsiteTitleListener implements ClipboardUtil.TextChangeCallback {

    public final CreateWebsiteActivity activity;

    public WebsiteTitleListener(CreateWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(String value) {
        // Routes to onClipboardUpdated, not onClipboardChanged, which WebsiteUrlListener uses.
        activity.onClipboardUpdated(value);
    }
}
