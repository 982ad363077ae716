/*
 * Bridges an initialization result to the UI thread, where AdInitRunnable loads the card's ad or
 * reports the failure.
 */
package ads.admob;

import android.app.Activity;

import ads.adapter.AdAdapter;

public class AdInitCallback implements ResultCallback {
    public final AdmobNativeCard loader;
    public final Activity activity;
    public final AdAdapter.Listener listener;

    public AdInitCallback(AdmobNativeCard loader, Activity activity, AdAdapter.Listener listener) {
        this.loader = loader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        // Posting keeps the load and any listener call on the activity's UI thread.
        this.activity.runOnUiThread(new AdInitRunnable(this, success));
    }
}
