package ads.admob;

/**
 * Runs on the UI thread once Admob init reports back; with a null listener a failed init is
 * dropped silently.
 */
public class AdInitRunnable implements Runnable {
    public final AdInitCallback callback;
    public final boolean success;

    public AdInitRunnable(AdInitCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        // Load the ad once Admob is ready, otherwise report the failure to the listener
        if (this.success) {
            this.callback.loader.loadAd(this.callback.activity, this.callback.loader.adUnit);
        } else if (this.callback.listener != null) {
            AdErrorNotifier.notifyError("AdmobNativeCard:Admob has not been inited or is initing", this.callback.listener, this.callback.activity);
        }
    }
}
