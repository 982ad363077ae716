package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.FunnyAdManager;

/**
 * Funny ad close callback. The activity's closeFunnyAd does the cleanup.
 */
public final class MainCloseListenerV implements FunnyAdManager.CloseListener {
    public final MainActivity activity;

    public MainCloseListenerV(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.closeFunnyAd();
    }
}
