/*
 * Close listener for FunnyAdManager that forwards every close event to the held MainActivity's
 * closeFunnyAd and keeps no state of its own.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.FunnyAdManager;

/**
 * Funny ad close callback. The activity's closeFunnyAd does the cleanup.
 */
public final class FunnyAdCloseListener implements FunnyAdManager.CloseListener {
    public final MainActivity activity;

    public FunnyAdCloseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.closeFunnyAd();
    }
}
