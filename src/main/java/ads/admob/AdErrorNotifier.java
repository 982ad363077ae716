/*
 * Wraps an error message in an AdError and passes it, with the activity, to the adapter listener's
 * failure callback.
 */
package ads.admob;

import android.app.Activity;

import app.ads.request.AdError;
import ads.adapter.AdAdapter;

public final class AdErrorNotifier {
    public static void notifyError(String error, AdAdapter.Listener adapterListener, Activity activity) {
        AdError adError = new AdError(error);
        adapterListener.onAdFailed(activity, adError);
    }
}
