/*
 * Handles adapter callbacks for an ActivityAdLoader by tracking events on its adapter and
 * forwarding them to its fullScreenListener, skipping each step whose field is null. A failure is
 * tracked and another load is requested with the same request.
 */
package ads.listener;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.ads.request.AdError;
import ads.adapter.AdAdapter;

public class InterstitialAdListener implements AdAdapter.Listener {
    public final ActivityAdLoader adLoader;

    public InterstitialAdListener(final ActivityAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdFailed(final Activity activity, AdError adError) {
        if (adError != null) {
            Log.e("InterstitialAD", adError.toString());
        }
        if (adLoader.adapter != null) {
            String msg = "";
            if (adError != null) {
                msg = adError.toString();
            }
            adLoader.adapter.trackFailure(activity, msg);
        }
        adLoader.loadAd(activity, adLoader.getAdRequest());
    }

    @Override
    public void onAdClosed(Context context) {
        if (adLoader.fullScreenListener != null) {
            adLoader.fullScreenListener.onAdHidden(context);
        }
        if (adLoader.adInitializer != null) {
            // prepare runs after onAdHidden, so the listener hears of the close first.
            adLoader.adInitializer.prepare(context);
        }
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        if (adLoader.adapter != null) {
            adLoader.adapter.trackLoaded(context);
        }
        if (adLoader.fullScreenListener != null) {
            // A finished load is reported to the listener as onAdShown.
            adLoader.fullScreenListener.onAdShown(context);
        }
    }

    @Override
    public void onAdClicked(Context context) {
        if (adLoader.adapter != null) {
            adLoader.adapter.trackClick(context);
        }
        if (adLoader.fullScreenListener != null) {
            adLoader.fullScreenListener.onAdClicked(context);
        }
        // Unlike the banner listener, this one reports the click last, after tracking and the
        // listener call.
        adLoader.reportClick(context);
    }

    @Override
    public void onAdImpression(Context context) {
        if (adLoader.adapter != null) {
            adLoader.adapter.trackImpression(context);
        }
    }
}
