/*
 * Adapts Audience Network AdListener callbacks to an AdAdapter.Listener. Errors become a message
 * with the name, code and text, sent through AdErrorNotifier, and loads, clicks and logged
 * impressions are forwarded with the stored activity. The view given at construction is what a
 * load hands on; the format adapters pass their banner view or null.
 */
package ads.facebook;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import ads.adapter.AdAdapter;
import ads.admob.AdErrorNotifier;

/**
 * Passes Audience Network callbacks on to the adapter listener; a loaded ad hands on view.
 */
public class FacebookAdListener implements AdListener {
    public final String name;
    public final Activity activity;
    public final AdAdapter.Listener listener;
    public final View view;

    public FacebookAdListener(String name, Activity activity, AdAdapter.Listener listener, View view) {
        this.name = name;
        this.activity = activity;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (listener != null) {
            // The message reads: name, a colon, the error code, a space, then the error text.
            AdErrorNotifier.notifyError(name + ":" + error.getErrorCode() + " " + error.getErrorMessage(), listener, activity);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (listener != null) {
            listener.onAdLoaded(activity, view);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (listener != null) {
            listener.onAdClicked(activity);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (listener != null) {
            listener.onAdImpression(activity);
        }
    }
}
