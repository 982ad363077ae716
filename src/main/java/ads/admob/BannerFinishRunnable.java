/*
 * Runs on the UI thread after the readiness check reports back. On success it shows the banner;
 * otherwise it reports a not-initialized error.
 */
package ads.admob;

import ads.adapter.AdAdapter;

public class BannerFinishRunnable implements Runnable {
    public final boolean success;
    public final BannerCallback callback;

    public BannerFinishRunnable(BannerCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            // Success uses the banner's own listener, not the one held by the callback.
            this.callback.banner.showAd(this.callback.activity, this.callback.banner.listener);
            return;
        }

        // Failure goes to the callback's listener. If that listener is null, the failure is
        // dropped without any notice.
        AdAdapter.Listener listener = this.callback.listener;
        if (listener != null) {
            AdErrorNotifier.notifyError("AdmobBanner:Admob has not been inited or is initing", listener, this.callback.activity);
        }
    }
}
