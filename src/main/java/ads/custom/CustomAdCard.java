/*
 * House ad card with one cover picture. HouseAdCard.loadAd fills the texts and calls bind, which
 * finds the cover image view and starts a thread running BitmapLoadTask for adInfo. bind then
 * returns the StoreClickListener that is set on both the card and its button.
 */
package ads.custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.ads.request.AdRequestItem;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * House ad in the banner lists, with its picture; a tap opens its store page (StoreClickListener).
 */
public class CustomAdCard extends HouseAdCard {
    public Listener listener;
    public ImageView imageView;
    public Bitmap bitmap;

    @Override
    public void initialize(Activity activity) {
        listener = null;
        // initialize clears the view but keeps bitmap.
        imageView = null;
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, Listener listener) {
        this.listener = listener;
        super.loadAd(activity, adUnit, listener);
    }

    @Override
    public View.OnClickListener bind(Activity activity, View view) {
        imageView = view.findViewById(R.id.ad_cover_imageview);
        new Thread(new BitmapLoadTask(this, adInfo, activity)).start();
        return new StoreClickListener(this, adInfo, activity);
    }
}
