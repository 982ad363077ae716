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
 * House ad in the banner lists: one of the maker's other apps (AdHelper.nextAdInfo) in the item's
 * layout, with its picture, title and text; a tap opens its store page (StoreClickListener).
 */
public class CustomAdCard extends NativeAdapter {
    public AdInfo adInfo;
    public Listener listener;
    public ImageView imageView;
    public Bitmap bitmap;

    @Override
    public void initialize(Activity activity) {
        listener = null;
        imageView = null;
    }

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, Listener listener) {
        this.listener = listener;
        adInfo = AdHelper.nextAdInfo(activity);
        int layoutId = adUnit.getExtras() != null ? adUnit.getExtras().getExtras().getInt("layout_id") : 0;
        if (adInfo == null || layoutId == 0) {
            AdErrorNotifier.notifyError("CustomAdCard:no house ad", listener, activity);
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
        imageView = view.findViewById(R.id.ad_cover_imageview);
        StoreClickListener clickListener = new StoreClickListener(this, adInfo, activity);
        view.setOnClickListener(clickListener);
        View actionButton = view.findViewById(R.id.ad_action_button);
        if (actionButton != null) {
            actionButton.setOnClickListener(clickListener);
        }
        new Thread(new BitmapLoadTask(this, adInfo, activity)).start();
        listener.onAdLoaded(activity, view);
        listener.onAdImpression(activity);
    }

    @Override
    public String getAdFormat() {
        return "CustomAdCard@" + trimToSuffix(adInfo != null ? adInfo.adId : null);
    }
}
