package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.adapter.AdAdapter;
import app.ads.request.AdRequestItem;

/**
 * Admob banner: requests an AdView once Admob has been initialized.
 */
public class AdmobBanner extends AdAdapter {
    public String adUnitId;
    public AdAdapter.Listener listener;
    public AdView adView;

    @Override
    public void initialize(Activity activity) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, AdAdapter.Listener listener) {
        this.listener = listener;
        this.adUnitId = adUnit.getExtras() != null ? adUnit.getExtras().getName() : null;
        AdmobInitializer.initWithCallback(activity, new BannerCallback(this, activity, listener));
    }

    public void showAd(final Activity activity, final AdAdapter.Listener listener) {
        adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (listener != null) {
                    AdErrorNotifier.notifyError("AdmobBanner:" + error, listener, activity);
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(activity, adView);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked(activity);
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression(activity);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public String getAdFormat() {
        return "AdmobBanner@" + trimToSuffix(adUnitId);
    }
}
