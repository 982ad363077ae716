package app.rate.dialog;

/**
 * Starts the star group's animation when it runs, unless the prompt was closed before then.
 */
public class RateDelayedTask implements Runnable {

    public final StarRatingDialog manager;

    public RateDelayedTask(StarRatingDialog manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.dialog.isShowing()) {
            manager.showController.startAnimation();
        }
    }
}
