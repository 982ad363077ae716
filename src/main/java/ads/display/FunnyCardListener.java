/*
 * Receives native ad events for the card. A loaded view goes into the manager's current CardAd and
 * is logged, failures are ignored, and clicks are counted toward the AdCloseListener.
 */
package ads.display;

import android.content.Context;
import android.view.View;

import app.ads.request.AdError;
import ads.callback.NativeListener;

import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class FunnyCardListener implements NativeListener {
    public final FunnyAdManager manager;

    public FunnyCardListener(FunnyAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(Context context, View view) {
        // By the time loading finishes, funnyAd may already be null after destroy or a failure. In
        // that case the view is not shown.
        if (manager.funnyAd != null) {
            manager.funnyAd.showCardAd(view);
        }
        // Without a Context the analytics event is skipped, but the view is still placed.
        if (context != null) {
            AnalyticsEvents.logEvent(context, "Funny展示");
        }
    }

    @Override
    public void onLoadFailed(Context context, AdError error) {
    }

    @Override
    public void onAdClicked(Context context) {
        // The second click resets clickCount to 0 and calls the AdCloseListener, not the manager's
        // CloseListener.
        FunnyAdManager.incrementClickCount(manager);
        if (manager.clickCount >= 2) {
            manager.clickCount = 0;
            if (manager.listener != null) {
                manager.listener.onClose();
            }
        }
    }
}
