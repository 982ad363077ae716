/*
 * Handles banner events for ResultBannerAd. A shown view is stored on the manager and added to the
 * container, and the card is revealed and styled. Every second click resets the count and calls
 * the manager's AdCloseListener, and load failures are ignored.
 */
package ads.display;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.request.AdError;
import ads.callback.BannerListener;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class ResultBannerListener implements BannerListener {
    public final ResultBannerAd manager;
    public final LinearLayout container;

    public ResultBannerListener(ResultBannerAd manager, LinearLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void showAd(Context context, View view) {
        // Storing the view here lets hide later remove it from its parent.
        manager.adView = view;
        container.addView(view);
        if (manager.cardView != null) {
            manager.cardView.setVisibility(View.VISIBLE);
        }
        try {
            // A view_fan child marks the fan layout. In that case the fan card is shown and the
            // main card gets the banner background. Any exception is printed, and the event below
            // is still logged.
            if (manager.adView.findViewById(R.id.view_fan) != null) {
                manager.fanCardView.setVisibility(View.VISIBLE);
                manager.cardView.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_result_banner_card));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context != null) {
            AnalyticsEvents.logEvent(context, "结果页卡片展示");
        }
    }

    @Override
    public void onLoadFailed(Context context, AdError error) {
    }

    @Override
    public void onAdClicked(Context context) {
        ResultBannerAd.incrementClickCount(manager);
        if (manager.clickCount >= 2) {
            manager.clickCount = 0;
            if (manager.listener != null) {
                manager.listener.onClose();
            }
        }
    }
}
