/*
 * UI-thread step posted by IconBitmapLoadTask that shows the decoded card.iconBitmap in
 * card.iconView.
 */
package ads.custom;

public class SetIconBitmapRunnable implements Runnable {
    public final IconBitmapLoadTask task;

    public SetIconBitmapRunnable(IconBitmapLoadTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.card.iconView != null && this.task.card.iconBitmap != null && !this.task.card.iconBitmap.isRecycled()) {
            try {
            	// Any exception from setImageBitmap is printed and dropped, leaving the previous
            	// icon in place.
            	this.task.card.iconView.setImageBitmap(this.task.card.iconBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
