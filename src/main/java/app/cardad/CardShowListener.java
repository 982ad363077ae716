/*
 * Forwards the end of the animation it is attached to, including an end caused by cancel, to its
 * owner's zoomCover.
 */
package app.cardad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the card has slid in, eases the cover back from its zoom.
 */
public class CardShowListener extends AnimatorListenerAdapter {
    public final CardAd owner;

    public CardShowListener(CardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.zoomCover();
    }
}
