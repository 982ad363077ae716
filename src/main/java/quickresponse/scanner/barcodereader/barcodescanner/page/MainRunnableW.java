package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.AdCloseListener;

/**
 * Forwards the ad close event to postMessage103Delayed on the held activity.
 */
public final class MainRunnableW implements AdCloseListener {
    public final MainActivity activity;

    public MainRunnableW(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.postMessage103Delayed();
    }
}
