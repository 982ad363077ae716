/*
 * Admob interstitial adapter. loadAd records the activity, listener and unit id, then defers to
 * AdmobInitializer with an InterstitialCallback. showAd(activity, listener) sends the load request
 * and keeps the returned InterstitialAd, and the no-argument showAd displays that ad on the stored
 * activity. destroyAd, which initialize also runs, drops both the ad and the activity, so a later
 * show does nothing until another load.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.adapter.AdAdapter;
import ads.adapter.FullScreenAdapter;
import app.ads.request.AdRequestItem;

/**
 * Admob interstitial: loads once Admob has been initialized; showAd() shows the loaded ad.
 */
public class AdmobInterstitial extends FullScreenAdapter {
    public String adUnitId;
    public AdAdapter.Listener listener;
    public Activity activity;
    public InterstitialAd interstitialAd;

    @Override
    public void initialize(Activity activity) {
        destroyAd();
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, AdAdapter.Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.adUnitId = adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
        AdmobInitializer.initWithCallback(activity, new InterstitialCallback(this, activity, listener));
    }

    public void showAd(final Activity activity, final AdAdapter.Listener listener) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is stored before the listener hears of it, so a show triggered from
                // onAdLoaded finds it.
                interstitialAd = ad;
                if (listener != null) {
                    // An interstitial has no inline view, so null is handed on.
                    listener.onAdLoaded(activity, null);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (listener != null) {
                    AdErrorNotifier.notifyError("AdmobInterstitial:" + error, listener, activity);
                }
            }
        });
    }

    @Override
    public void showAd() {
        // Both must be set; before a load finishes, or after destroyAd, the call does nothing.
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroyAd() {
        interstitialAd = null;
        activity = null;
    }

    @Override
    public String getAdFormat() {
        return "AdmobInterstitial@" + trimToSuffix(adUnitId);
    }
}
