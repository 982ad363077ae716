/*
 * When the animation it listens to ends, swaps the dialog's emotion image to the given drawable
 * and grows it back to full size and opacity over 120 ms; any error is printed and swallowed.
 */
package app.rate.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ImageAnimatorListener extends AnimatorListenerAdapter {

    public final StarRatingDialog manager;
    public final int imageResId;

    public ImageAnimatorListener(StarRatingDialog manager, int imageResId) {
        this.manager = manager;
        this.imageResId = imageResId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        try {

            manager.emotionImage.setImageResource(imageResId);
            // Passing null drops any listener left on the view's animator, so the end of this
            // restore animation triggers nothing more.
            manager.emotionImage.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(120).setListener(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
