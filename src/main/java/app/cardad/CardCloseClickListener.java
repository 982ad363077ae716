/*
 * Click handler for the card's close button that forwards the tap to the owner's current close
 * listener and does nothing when none is set.
 */
package app.cardad;

import android.view.View;

public class CardCloseClickListener implements View.OnClickListener {

    public final CardAd owner;

    public CardCloseClickListener(CardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CardAd.CardAdListener closeListener = owner.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
