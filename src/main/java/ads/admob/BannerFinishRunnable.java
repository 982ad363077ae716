package ads.admob;

import ads.adapter.AdAdapter;

/**
 * BannerCallback posts this to the UI thread, so showing or failing the ad happens there.
 */
public class BannerFinishRunnable implements Runnable {
    public final boolean success;
    public final BannerCallback request;

    public BannerFinishRunnable(BannerCallback banner, boolean success) {
        this.request = banner;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            // Success uses the banner's own listener, not the one held by the request.
            this.request.banner.showAd(this.request.activity, this.request.banner.listener);
            return;
        }

        AdAdapter.Listener listener = this.request.listener;
        if (listener != null) {
            AdErrorNotifier.notifyError("AdmobBanner:Admob has not been inited or is initing", listener, this.request.activity);
        }
    }
}
