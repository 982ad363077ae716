/*
 * House ad card with a banner picture and an icon. HouseAdCard.loadAd fills the texts and calls
 * bind, which finds the cover and icon image views and starts one thread per picture. bind then
 * returns the StoreLinkClickListener used for both the card and its button. Each loader thread is
 * given this card together with adInfo and the activity.
 */
package ads.custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.ads.request.AdRequestItem;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * House ad in the card lists (exit and funny cards), with its banner picture and icon; a tap opens
 * its store page (StoreLinkClickListener).
 */
public class CustomAdBannerCard extends HouseAdCard {
    public Listener clickHandler;
    public ImageView bannerImageView;
    public ImageView iconView;
    public Bitmap bannerBitmap;
    public Bitmap iconBitmap;

    @Override
    public void initialize(Activity activity) {
        clickHandler = null;
        bannerImageView = null;
        iconView = null;
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, Listener listener) {
        // Set before super.loadAd, which runs bind and calls the listener before returning.
        this.clickHandler = listener;
        super.loadAd(activity, adUnit, listener);
    }

    @Override
    public View.OnClickListener bind(Activity activity, View view) {
        bannerImageView = view.findViewById(R.id.ad_cover_imageview);
        iconView = view.findViewById(R.id.ad_icon_imageview);
        new Thread(new BannerBitmapLoadTask(this, adInfo, activity)).start();
        new Thread(new IconBitmapLoadTask(this, adInfo, activity)).start();
        return new StoreLinkClickListener(this, adInfo, activity);
    }
}
