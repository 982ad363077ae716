/*
 * Connects the manager to CardAd's provider interface. loadNativeAd hands back the manager's
 * request list at once, while requestAd and getEffects supply nothing.
 */
package ads.display;

import android.app.Activity;

import app.cardad.CardAd;

import com.obrobex.funnyad.effects.EffectAnimator;

import java.util.List;

public class FunnyAdapter implements CardAd.AdProvider {
    public final FunnyAdManager manager;
    public final Activity activity;

    public FunnyAdapter(FunnyAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void loadNativeAd(CardAd.AdLoadCallback callback) {
        // The activity given at construction is the Context used to build the request list.
        callback.onAdLoaded(manager.createAdRequest(activity));
    }

    @Override
    public void requestAd(CardAd.AdLoadCallback callback) {
    }

    @Override
    public List<EffectAnimator> getEffects() {
        return null;
    }

    @Override
    public int getTimeout() {
        // The timeout is the manager's timeoutMs, 60 * 1000 = 60000 ms unless changed.
        return manager.timeoutMs;
    }
}
