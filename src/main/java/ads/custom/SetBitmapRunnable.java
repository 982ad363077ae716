/*
 * UI-thread step posted by BitmapLoadTask that puts the decoded card.bitmap into card.imageView.
 */
package ads.custom;

public class SetBitmapRunnable implements Runnable {
    public final BitmapLoadTask task;

    public SetBitmapRunnable(BitmapLoadTask task) {
        this.task = task;
    }

    public void run() {
        // The bitmap is read again when this runs, so a null or recycled one is skipped.
        if (this.task.card.imageView != null && this.task.card.bitmap != null && !this.task.card.bitmap.isRecycled()) {
            try {
            	this.task.card.imageView.setImageBitmap(this.task.card.bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
