/*
 * Load callback that, once an ad request list arrives, builds an ActivityAdLoader from the owner's
 * activity and layout flag and stores it as the owner's fallback ad.
 */
package app.cardad;

import android.app.Activity;

import app.ads.request.AdRequestList;
import ads.listener.ActivityAdLoader;

public class ActivityAdLoadCallback implements CardAd.AdLoadCallback {

    public final CardAd owner;
    public final Activity activity;

    public ActivityAdLoadCallback(CardAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdRequestList requestList) {
        owner.fallbackAd = new ActivityAdLoader(activity, requestList, owner.useNativeLayout);
    }
}
