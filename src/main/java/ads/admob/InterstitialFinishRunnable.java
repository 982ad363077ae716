package ads.admob;

import ads.adapter.AdAdapter;

/**
 * InterstitialCallback posts this to the UI thread, so showing or failing the ad happens there.
 */
public class InterstitialFinishRunnable implements Runnable {
    public final boolean success;
    public final InterstitialCallback request;

    public InterstitialFinishRunnable(InterstitialCallback fullScreen, boolean success) {
        this.request = fullScreen;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            // Success uses the interstitial's own listener. Failure uses the request's listener,
            // skipped when null.
            this.request.interstitial.showAd(this.request.activity, this.request.interstitial.listener);
            return;
        }

        AdAdapter.Listener listener = this.request.listener;
        if (listener != null) {
            AdErrorNotifier.notifyError("AdmobInterstitial:Admob has not been inited or is initing", listener, this.request.activity);
        }
    }
}
