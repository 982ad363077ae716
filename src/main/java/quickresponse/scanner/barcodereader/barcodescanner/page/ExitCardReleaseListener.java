/*
 * Ad close listener that does nothing itself but call releaseExitCardLater on the MainActivity it
 * was built with, each time the ad reports closing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.AdCloseListener;

/**
 * Forwards the ad close event to releaseExitCardLater on the held activity.
 */
public final class ExitCardReleaseListener implements AdCloseListener {
    public final MainActivity activity;

    public ExitCardReleaseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.releaseExitCardLater();
    }
}
