/*
 * Runs a full-screen waterfall over an AdRequestList. Each loadAd takes the next item, makes its
 * adapter by class name through AdLoader.createAdapter, and starts it with an
 * InterstitialAdListener bound to this loader. The display, when it is a FullScreenListener, hears
 * onLoadFailed once the list is used up. nextIndex is never reset, so repeated calls continue down
 * the list.
 */
package ads.listener;

import android.app.Activity;
import android.content.Context;

import ads.adapter.AdAdapter;
import ads.callback.FullScreenListener;
import app.ads.request.AdError;
import app.ads.request.AdRequestItem;
import app.ads.request.AdRequestList;
import app.net.AdInitializer;
import util.log.AdLogger;

/**
 * Full-screen waterfall: tries the next item of the request until one loads; once a shown ad
 * closes, adInitializer prepares the ads for the next time.
 */
public class ActivityAdLoader {
    public AdRequestList request;
    public FullScreenListener fullScreenListener;
    public AdAdapter adapter;
    public AdInitializer adInitializer = new AdInitializer();
    public int nextIndex = 0;

    public ActivityAdLoader(Activity activity, AdRequestList request, boolean autoLoad) {
        this.request = request;
        if (request != null && request.getDisplay() instanceof FullScreenListener) {
            this.fullScreenListener = (FullScreenListener) request.getDisplay();
        }
        if (autoLoad) {
            loadAd(activity, request);
        }
    }

    public AdRequestList getAdRequest() {
        return request;
    }

    public void loadAd(Activity activity, AdRequestList request) {
        if (request == null) {
            return;
        }
        // Example: with three items and none loading, nextIndex ends at 3, which equals the size,
        // so the failure is reported and adapter is cleared.
        if (nextIndex >= request.size()) {
            adapter = null;
            if (fullScreenListener != null) {
                fullScreenListener.onLoadFailed(activity, new AdError("ActivityAdLoader: no ad left to try"));
            }
            return;
        }
        AdRequestItem item = request.get(nextIndex++);
        adapter = AdLoader.createAdapter(item);
        if (adapter == null) {
            // An item whose class cannot be made is skipped by recursing at once, one level per
            // skipped item.
            loadAd(activity, request);
            return;
        }
        adapter.trackRequest(activity);
        adapter.loadAd(activity, item, new InterstitialAdListener(this));
    }

    public void reportClick(Context context) {
        AdLogger.getInstance().logMessage(context, "Full screen click:" + (adapter != null ? adapter.getAdFormat() : ""));
    }

    /**
     * After release, getAdRequest returns null and a used-up waterfall no longer reaches a
     * display.
     */
    public void release(Activity activity) {
        adapter = null;
        fullScreenListener = null;
        adInitializer = null;
        request = null;
    }
}
