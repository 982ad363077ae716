/*
 * Ad close listener for the create result screen that forwards every close event to
 * scheduleBannerHide on the CreateResultActivity given at construction.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import ads.display.AdCloseListener;

/**
 * Ad close callback that hands off to scheduleBannerHide on the result activity.
 */
public final class ResultBannerCloseListener implements AdCloseListener {
    public final CreateResultActivity activity;

    public ResultBannerCloseListener(CreateResultActivity createResultActivity) {
        activity = createResultActivity;
    }

    @Override
    public final void onClose() {
        activity.scheduleBannerHide();
    }
}
