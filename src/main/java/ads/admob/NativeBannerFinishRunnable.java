package ads.admob;

import ads.adapter.AdAdapter;

/**
 * NativeBannerCallback posts this to the UI thread, so showing or failing the ad happens there.
 */
public class NativeBannerFinishRunnable implements Runnable {
    public final boolean success;
    public final NativeBannerCallback request;

    public NativeBannerFinishRunnable(NativeBannerCallback request, boolean success) {
        this.request = request;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            // Success uses the native banner's own listener. Failure uses the request's listener,
            // skipped when null.
            this.request.nativeBanner.showAd(this.request.activity, this.request.nativeBanner.listener);
            return;
        }

        AdAdapter.Listener listener = this.request.listener;
        if (listener != null) {
            AdErrorNotifier.notifyError("AdmobNativeBanner:Admob has not been inited or is initing", listener, this.request.activity);
        }
    }
}
