/*
 * Turns a readiness result into a banner display. It keeps the banner, the activity and the
 * failure listener, and posts a BannerFinishRunnable to the activity's UI thread.
 */
package ads.admob;

import android.app.Activity;

import ads.adapter.AdAdapter;

public class BannerCallback implements ResultCallback {
    public final AdAdapter.Listener listener;
    public final Activity activity;
    public final AdmobBanner banner;

    public BannerCallback(AdmobBanner banner, Activity activity, AdAdapter.Listener listener) {
        this.banner = banner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        // Posting runs showAd or the error callback on the UI thread, whichever thread reports the
        // result.
        this.activity.runOnUiThread(new BannerFinishRunnable(this, success));
    }
}
