/*
 * Generic ad close listener that calls releaseFunnyAdLater on the MainActivity passed to its
 * constructor each time the ad closes.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.AdCloseListener;

/**
 * Forwards the ad close event to releaseFunnyAdLater on the held activity.
 */
public final class FunnyAdReleaseListener implements AdCloseListener {
    public final MainActivity activity;

    public FunnyAdReleaseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.releaseFunnyAdLater();
    }
}
