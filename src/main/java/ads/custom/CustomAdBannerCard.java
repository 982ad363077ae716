package ads.custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.adapter.NativeAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;
import app.remoteconfig.AdHelper;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * House ad in the card lists (exit and funny cards): one of the maker's other apps
 * (AdHelper.nextAdInfo) with its banner picture, icon, title and text; a tap opens its store page
 * (StoreLinkClickListener).
 */
public class CustomAdBannerCard extends NativeAdapter {
    public AdInfo adInfo;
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
        this.clickHandler = listener;
        adInfo = AdHelper.nextAdInfo(activity);
        int layoutId = adUnit.getExtras() != null ? adUnit.getExtras().getExtras().getInt("layout_id") : 0;
        if (adInfo == null || layoutId == 0) {
            AdErrorNotifier.notifyError("CustomAdBannerCard:no house ad", listener, activity);
            return;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, null, false);
        TextView titleView = view.findViewById(R.id.ad_title_textview);
        if (titleView != null) {
            titleView.setText(adInfo.callToAction);
        }
        TextView describeView = view.findViewById(R.id.ad_describe_textview);
        if (describeView != null) {
            describeView.setText(adInfo.imageUrl);
        }
        bannerImageView = view.findViewById(R.id.ad_cover_imageview);
        iconView = view.findViewById(R.id.ad_icon_imageview);
        StoreLinkClickListener clickListener = new StoreLinkClickListener(this, adInfo, activity);
        view.setOnClickListener(clickListener);
        View actionButton = view.findViewById(R.id.ad_action_button);
        if (actionButton != null) {
            actionButton.setOnClickListener(clickListener);
        }
        new Thread(new BannerBitmapLoadTask(this, adInfo, activity)).start();
        new Thread(new IconBitmapLoadTask(this, adInfo, activity)).start();
        listener.onAdLoaded(activity, view);
        listener.onAdImpression(activity);
    }

    @Override
    public String getAdFormat() {
        return "CustomAdBannerCard@" + trimToSuffix(adInfo != null ? adInfo.adId : null);
    }
}
