/*
 * Builds a house ad without a network. loadAd takes the next AdInfo from AdHelper and the layout
 * id from the item's extras, inflates that layout, and fills whichever title, text and action
 * views it has. The subclass then binds the pictures and supplies one click listener shared by the
 * card and its button. The view is reported loaded, and an impression is reported at once, both
 * from within loadAd.
 */
package ads.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ads.adapter.NativeAdapter;
import ads.admob.AdErrorNotifier;
import app.ads.request.AdRequestItem;
import app.remoteconfig.AdHelper;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * House ad: one of the maker's other apps (AdHelper.nextAdInfo) in the item's layout with its
 * title, text and button word; each card binds its pictures and the click listener that opens the
 * store page.
 */
public abstract class HouseAdCard extends NativeAdapter {
    public AdInfo adInfo;

    /**
     * Finds the card's picture views, starts loading their pictures and returns the click listener
     * for the card and its button.
     */
    public abstract View.OnClickListener bind(Activity activity, View view);

    @Override
    public void loadAd(Activity activity, AdRequestItem adUnit, Listener listener) {
        adInfo = AdHelper.nextAdInfo(activity);
        // An item without extras gives 0, which is then treated like a missing layout.
        int layoutId = adUnit.getExtras() != null ? adUnit.getExtras().getExtras().getInt("layout_id") : 0;
        // Either missing value ends the load with an error named after the concrete class, e.g.
        // "CustomAdCard:no house ad".
        if (adInfo == null || layoutId == 0) {
            AdErrorNotifier.notifyError(getClass().getSimpleName() + ":no house ad", listener, activity);
            return;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, null, false);
        TextView titleView = view.findViewById(R.id.ad_title_textview);
        if (titleView != null) {
            titleView.setText(adInfo.title);
        }
        TextView describeView = view.findViewById(R.id.ad_describe_textview);
        if (describeView != null) {
            describeView.setText(adInfo.body);
        }
        // bind runs after the texts are set and before any click listener is attached, so the same
        // listener object goes to both the card and the button.
        View.OnClickListener clickListener = bind(activity, view);
        view.setOnClickListener(clickListener);
        TextView actionButton = view.findViewById(R.id.ad_action_button);
        if (actionButton != null) {
            actionButton.setText(TextUtils.isEmpty(adInfo.callToAction) ? activity.getString(R.string.ad_action_install) : adInfo.callToAction);
            actionButton.setOnClickListener(clickListener);
        }
        listener.onAdLoaded(activity, view);
        listener.onAdImpression(activity);
    }

    @Override
    public String getAdFormat() {
        return getClass().getSimpleName() + "@" + trimToSuffix(adInfo != null ? adInfo.adId : null);
    }
}
