/*
 * Runs on the UI thread after BannerBitmapLoadTask decodes the banner, showing card.bannerBitmap
 * in bannerImageView.
 */
package ads.custom;

public class SetBannerBitmapRunnable implements Runnable {
    public final BannerBitmapLoadTask task;

    public SetBannerBitmapRunnable(BannerBitmapLoadTask task) {
        this.task = task;
    }

    public void run() {
        // Rechecked when this runs, because the view may be absent and the bitmap may have been
        // replaced or recycled since posting.
        if (this.task.card.bannerImageView != null && this.task.card.bannerBitmap != null && !this.task.card.bannerBitmap.isRecycled()) {
            try {
            	this.task.card.bannerImageView.setImageBitmap(this.task.card.bannerBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
