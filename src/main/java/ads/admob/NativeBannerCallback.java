/*
 * Turns a readiness result into a native banner display. It keeps the native banner, the activity
 * and the failure listener, and posts a NativeBannerFinishRunnable to the activity's UI thread.
 */
package ads.admob;

import android.app.Activity;

import ads.adapter.AdAdapter;

public class NativeBannerCallback implements ResultCallback {
    public final AdAdapter.Listener listener;
    public final Activity activity;
    public final AdmobNativeBanner nativeBanner;

    public NativeBannerCallback(AdmobNativeBanner nativeBanner, Activity activity, AdAdapter.Listener listener) {
        this.nativeBanner = nativeBanner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        // Posting runs showAd or the error callback on the UI thread, whichever thread calls
        // onResult.
        this.activity.runOnUiThread(new NativeBannerFinishRunnable(this, success));
    }
}
