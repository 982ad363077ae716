/*
 * Turns a readiness result into an interstitial display. It keeps the interstitial, the activity
 * and the failure listener, and posts an InterstitialFinishRunnable to the activity's UI thread.
 */
package ads.admob;

import android.app.Activity;

import ads.adapter.AdAdapter;

public class InterstitialCallback implements ResultCallback {
    public final AdAdapter.Listener listener;
    public final Activity activity;
    public final AdmobInterstitial interstitial;

    public InterstitialCallback(AdmobInterstitial interstitial, Activity activity, AdAdapter.Listener listener) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        // Posting runs showAd or the error callback on the UI thread, whichever thread calls
        // onResult.
        this.activity.runOnUiThread(new InterstitialFinishRunnable(this, success));
    }
}
