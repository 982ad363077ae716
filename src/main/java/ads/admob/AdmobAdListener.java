/*
 * Bridges Admob AdListener callbacks to an AdAdapter.Listener. A load failure becomes an error
 * message, prefixed with name, and is sent through AdErrorNotifier; clicks and impressions are
 * forwarded with the stored activity. A loaded ad is not forwarded here, so callers that need it
 * override onAdLoaded.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.adapter.AdAdapter;

/**
 * Passes Admob's failure, click and impression callbacks on to the adapter listener; the failure
 * is reported under name.
 */
public class AdmobAdListener extends AdListener {
    public final String name;
    public final Activity activity;
    public final AdAdapter.Listener listener;

    public AdmobAdListener(String name, Activity activity, AdAdapter.Listener listener) {
        this.name = name;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Every forward is skipped when listener is null, so an instance without a listener only
        // swallows callbacks.
        if (listener != null) {
            AdErrorNotifier.notifyError(name + ":" + error, listener, activity);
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
}
