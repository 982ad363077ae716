package ads.custom;

import android.app.Activity;
import android.graphics.BitmapFactory;

public class BannerBitmapLoadTask implements Runnable {
    public final CustomAdBannerCard card;
    public final AdInfo adInfo;
    public final Activity activity;

    public BannerBitmapLoadTask(CustomAdBannerCard card, AdInfo adInfo, Activity activity) {
        this.card = card;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public void run() {
        try {
            // Decodes the file whose path is in adInfo.imageUrl while holding card.lock; a null
            // result posts nothing, so the banner stays unchanged.
            synchronized(this.card.lock) {
                this.card.bannerBitmap = BitmapFactory.decodeFile(this.adInfo.imageUrl);
                if (this.card.bannerBitmap != null && !this.card.bannerBitmap.isRecycled()) {
                    this.activity.runOnUiThread(new SetBannerBitmapRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }
}
