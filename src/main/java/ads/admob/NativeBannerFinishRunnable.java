/*
 * Runs on the UI thread once the readiness check reports back. On success it shows the native
 * banner; otherwise it sends a not-initialized error to the callback's listener.
 */
package ads.admob;

import ads.adapter.AdAdapter;

public class NativeBannerFinishRunnable implements Runnable {
    public final boolean success;
    public final NativeBannerCallback callback;

    public NativeBannerFinishRunnable(NativeBannerCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            // Success uses the native banner's own listener. Failure uses the callback's listener,
            // skipped when null.
            this.callback.nativeBanner.showAd(this.callback.activity, this.callback.nativeBanner.listener);
            return;
        }

        AdAdapter.Listener listener = this.callback.listener;
        if (listener != null) {
            // The message begins with the ad type, so the listener can tell which adapter failed.
            AdErrorNotifier.notifyError("AdmobNativeBanner:Admob has not been inited or is initing", listener, this.callback.activity);
        }
    }
}
