/*
 * Clipboard callback that holds a CreateWebsiteActivity and passes each clipboard value straight
 * to its onClipboardUpdated, adding no checks of its own.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

/**
 * Forwards the clipboard text read while the typed URL is blank to the website activity.
 */
public final class WebsiteBlankInputClipboardListener implements ClipboardUtil.TextChangeCallback {

    public final CreateWebsiteActivity activity;

    /**
     * One instance is bound to one activity, and every value it receives goes to that activity.
     */
    public WebsiteBlankInputClipboardListener(CreateWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(String value) {
        // Routes to onClipboardUpdated, not onClipboardChanged, which WebsiteUrlListener uses.
        activity.onClipboardUpdated(value);
    }
}
