package ads.custom;

import android.app.Activity;
import android.graphics.BitmapFactory;

public class BitmapLoadTask implements Runnable {
    public final CustomAdCard card;
    public final AdInfo adInfo;
    public final Activity activity;

    public BitmapLoadTask(CustomAdCard card, AdInfo adInfo, Activity activity) {
        this.card = card;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public void run() {
        try {
            // Decodes the file whose path is in adInfo.imageUrl while holding card.lock; a null
            // result posts nothing, so the view stays unchanged.
            synchronized(this.card.lock) {
                this.card.bitmap = BitmapFactory.decodeFile(this.adInfo.imageUrl);
                if (this.card.bitmap != null && !this.card.bitmap.isRecycled()) {
                    this.activity.runOnUiThread(new SetBitmapRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }
}
