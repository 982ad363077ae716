/*
 * Passes the CardAd lifecycle on to the manager. A close goes straight to notifyClose, while a
 * failure first destroys and clears the card so a later show can build a new one.
 */
package ads.display;

import android.app.Activity;

import app.cardad.CardAd;

public class FunnyCloseListener implements CardAd.CardAdListener {
    public final FunnyAdManager manager;
    public final Activity activity;

    public FunnyCloseListener(FunnyAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        manager.notifyClose();
    }

    @Override
    public void onAdFailed() {
        if (manager.funnyAd != null) {
            manager.funnyAd.destroy(activity);
            manager.funnyAd = null;
        }
        manager.notifyClose();
    }
}
