/*
 * Runs a native waterfall. nextItem hands out the request items in order, and loadNext makes each
 * item's adapter from its class name and starts it with a ListenerForwarder bound to this loader.
 * A null item means the list is used up, so the NativeListener display hears onLoadFailed.
 * createAdapter is shared with the other waterfalls, and destroy cuts off any further loading.
 */
package ads.listener;

import android.app.Activity;
import android.content.Context;

import ads.adapter.AdAdapter;
import ads.callback.NativeListener;
import app.ads.request.AdError;
import app.ads.request.AdRequestItem;
import app.ads.request.AdRequestList;
import util.log.AdLogger;

/**
 * Native waterfall: tries the request items in order, each through the adapter its name gives,
 * until one loads; when none is left the display hears onLoadFailed.
 */
public class AdLoader {
    public AdRequestList request;
    public NativeListener listener;
    public AdAdapter adapter;
    public int nextIndex = 0;

    public AdLoader(Activity activity, AdRequestList request, boolean autoLoad) {
        this.request = request;
        if (request != null && request.getDisplay() instanceof NativeListener) {
            this.listener = (NativeListener) request.getDisplay();
        }
        if (autoLoad) {
            loadNext(activity, nextItem());
        }
    }

    public AdRequestItem nextItem() {
        // Returns null both at the end of the list and after destroy; the index advances only when
        // an item is returned.
        if (request == null || nextIndex >= request.size()) {
            return null;
        }
        return request.get(nextIndex++);
    }

    public void loadNext(Activity activity, AdRequestItem item) {
        // This check comes before the null-item check, so after destroy no failure is reported
        // either.
        if (request == null) {
            return;
        }
        if (item == null) {
            adapter = null;
            if (listener != null) {
                listener.onLoadFailed(activity, new AdError("AdLoader: no ad left to try"));
            }
            return;
        }
        adapter = createAdapter(item);
        if (adapter == null) {
            loadNext(activity, nextItem());
            return;
        }
        adapter.trackRequest(activity);
        adapter.loadAd(activity, item, new ListenerForwarder(this));
    }

    /**
     * The item's name is the adapter's class name; null when it cannot be made.
     */
    public static AdAdapter createAdapter(AdRequestItem item) {
        try {
            // newInstance needs a public no-argument constructor; a missing class, a null name or
            // a class that is not an AdAdapter all land in the catch.
            return (AdAdapter) Class.forName(item.getName()).newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public void handleClick(Context context) {
        AdLogger.getInstance().logMessage(context, "Ad click:" + (adapter != null ? adapter.getAdFormat() : ""));
    }

    /**
     * Stops the waterfall: later adapter callbacks find no adapter, no items and no listener.
     */
    public void destroy(Activity activity) {
        adapter = null;
        listener = null;
        request = null;
    }

    public void release(Activity activity) {
        destroy(activity);
    }
}
