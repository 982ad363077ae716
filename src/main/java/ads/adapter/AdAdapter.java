/*
 * Base class for ad network adapters. Subclasses supply a format name, an initialize step and a
 * load call that reports back through Listener. The shared track helpers record events in the
 * AdTracker singleton under the name from getAdFormat().
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ads.request.AdError;
import app.ads.request.AdRequestItem;
import app.remoteconfig.AdTracker;

public abstract class AdAdapter {
    public Object lock = new Object();

    public interface Listener {

        void onAdFailed(Activity activity, AdError error);

        void onAdClosed(Context context);

        void onAdLoaded(Context context, View view);

        void onAdClicked(Context context);

        void onAdImpression(Context context);

    }



    public abstract String getAdFormat();

    public String trimToSuffix(String s) {
        // Returns the last five characters, so "abcdefgh" gives "defgh". A shorter string is
        // returned whole, and null or empty input gives "".
        return !TextUtils.isEmpty(s) ? s.length() >= 5 ? s.substring(s.length() - 5) : s : "";
    }

    public abstract void loadAd(Activity activity, AdRequestItem adUnit, Listener listener);

    public abstract void initialize(Activity activity);

//*******************************************
//****************[Tracking]******************
//*******************************************


    public void trackClick(Context context) {
        // Every track helper follows this pattern. It does nothing when the context is null, and
        // tracks only if AdTracker reports that event kind enabled for the context.
        if (context != null && AdTracker.getInstance().isClickTrackingEnabled(context)) AdTracker.getInstance().track(context, getAdFormat(), "click");

    }

    public void trackFailure(Context context, String error) {
        // The event label is "failed:" followed by the given text, for example "failed:timeout".
        if (context != null && AdTracker.getInstance().isFailureTrackingEnabled(context)) AdTracker.getInstance().track(context, getAdFormat(), "failed:" + error);

    }

    public void trackImpression(Context context) {
        if (context != null && AdTracker.getInstance().isImpressionTrackingEnabled(context)) AdTracker.getInstance().track(context, getAdFormat(), "impression");

    }

    public void trackLoaded(Context context) {
        if (context != null && AdTracker.getInstance().isLoadedTrackingEnabled(context)) AdTracker.getInstance().track(context, getAdFormat(), "loaded");

    }

    public void trackRequest(Context context) {
        if (context != null && AdTracker.getInstance().isRequestTrackingEnabled(context)) AdTracker.getInstance().track(context, getAdFormat(), "request");

    }
}
