package ads.display;

import android.content.Context;
import android.view.View;

import app.ads.request.AdError;
import ads.callback.NativeListener;

/**
 * Listens to native ad events for the exit card ad.
 * Stores the loaded card view and counts clicks; after 2 clicks the count is reset
 * and the {@link AdCloseListener} is notified.
 */
public class CardAdListener implements NativeListener {

    /** Owning card ad instance that this listener updates. */
    public final ExitCardAd owner;

    public CardAdListener(ExitCardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(Context context, AdError error) {
        // No-op: failure is silently ignored
    }

    @Override
    public void onAdClicked(Context context) {
        // The returned pre-increment value is unused. The check below reads the updated field.
        ExitCardAd.incrementClickCount(this.owner);

        // The count is reset before notifying, so clicks 2, 4, 6 and so on each fire onClose.
        if (this.owner.clickCount >= 2) {
            this.owner.clickCount = 0;
            if (this.owner.closeListener != null) {
                this.owner.closeListener.onClose();
            }
        }
    }

    @Override
    public void onNativeAdLoaded(Context context, View cardView) {
        // A null view leaves any previously loaded card in place.
        if (cardView != null) {
            this.owner.cardView = cardView;
        }
    }
}
