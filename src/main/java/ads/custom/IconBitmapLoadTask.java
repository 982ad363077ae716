package ads.custom;

import android.app.Activity;
import android.graphics.BitmapFactory;

public class IconBitmapLoadTask implements Runnable {
    public final CustomAdBannerCard card;
    public final AdInfo adInfo;
    public final Activity activity;

    public IconBitmapLoadTask(CustomAdBannerCard card, AdInfo adInfo, Activity activity) {
        this.card = card;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public void run() {
        try {
            // Decodes the file whose path is in adInfo.iconUrl while holding card.lock; a null
            // result posts nothing, so the icon stays unchanged.
            synchronized(this.card.lock) {
                this.card.iconBitmap = BitmapFactory.decodeFile(this.adInfo.iconUrl);
                if (this.card.iconBitmap != null && !this.card.iconBitmap.isRecycled()) {
                    this.activity.runOnUiThread(new SetIconBitmapRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }
}
