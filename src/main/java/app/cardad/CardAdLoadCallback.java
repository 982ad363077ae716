/*
 * Turns a delivered request list into an AdLoader stored as the owner's nativeAd; once that is
 * set, loadCardAd sends no further requests.
 */
package app.cardad;

import app.ads.request.AdRequestList;
import ads.listener.AdLoader;

public class CardAdLoadCallback implements CardAd.AdLoadCallback {

    public final CardAd owner;

    public CardAdLoadCallback(CardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AdRequestList requestList) {
        owner.nativeAd = new AdLoader(owner.activity, requestList, owner.useNativeLayout);
    }
}
