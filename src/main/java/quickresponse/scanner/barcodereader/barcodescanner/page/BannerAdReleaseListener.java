package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.AdCloseListener;

/**
 * Forwards the ad close event to releaseBannerAdLater on the held activity.
 */
public final class BannerAdReleaseListener implements AdCloseListener {
    public final MainActivity activity;

    public BannerAdReleaseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.releaseBannerAdLater();
    }
}
