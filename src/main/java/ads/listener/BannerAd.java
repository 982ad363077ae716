/*
 * Runs the banner waterfall with two adapter slots: pendingAdapter is the one currently loading,
 * and adapter is the one last shown, which BannerAdListener fills once a load succeeds. load
 * starts again from the first item unless a load is in progress. loadAd walks the list, skips
 * items whose adapter cannot be made, and reports onLoadFailed to the BannerListener display when
 * it runs out. destroy detaches the shown view and clears everything.
 */
package ads.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.adapter.AdAdapter;
import ads.callback.BannerListener;
import app.ads.request.AdError;
import app.ads.request.AdRequestItem;
import app.ads.request.AdRequestList;
import util.log.AdLogger;

/**
 * Banner waterfall: each load tries the next untried item of the request through a pending
 * adapter; BannerAdListener makes it the shown one once it loads.
 */
public class BannerAd {
    public Activity activity;
    public AdRequestList request;
    public BannerListener listener;
    public AdAdapter adapter;
    public AdAdapter pendingAdapter;
    public View adView;
    public int nextIndex = 0;

    public BannerAd(Activity activity, AdRequestList request, boolean autoLoad) {
        this.activity = activity;
        this.request = request;
        if (request != null && request.getDisplay() instanceof BannerListener) {
            this.listener = (BannerListener) request.getDisplay();
        }
        if (autoLoad) {
            load();
        }
    }

    public AdRequestList getAdRequest() {
        return request;
    }

    public boolean isLoading() {
        // True only between starting an adapter and its promotion; when both slots hold the same
        // adapter, or the list ran out and cleared pendingAdapter, no load is running.
        return pendingAdapter != null && pendingAdapter != adapter;
    }

    /**
     * Starts the waterfall from its first item; ignored while a load is under way.
     */
    public void load() {
        if (activity == null || isLoading()) {
            return;
        }
        // Unlike the other waterfalls, each load starts again at item 0, so a refresh can return
        // to the first network.
        nextIndex = 0;
        loadAd(activity, request);
    }

    public void loadAd(Activity activity, AdRequestList request) {
        if (request == null) {
            return;
        }
        if (nextIndex >= request.size()) {
            // Clearing the pending slot ends isLoading, so a later load can start; the shown
            // adapter stays.
            pendingAdapter = null;
            if (listener != null) {
                listener.onLoadFailed(activity, new AdError("BannerAd: no ad left to try"));
            }
            return;
        }
        AdRequestItem item = request.get(nextIndex++);
        pendingAdapter = AdLoader.createAdapter(item);
        if (pendingAdapter == null) {
            loadAd(activity, request);
            return;
        }
        pendingAdapter.trackRequest(activity);
        pendingAdapter.loadAd(activity, item, new BannerAdListener(this));
    }

    /**
     * The adapters keep no state to pause; the shown view stays as it is.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy(Activity activity) {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        adapter = null;
        pendingAdapter = null;
        listener = null;
        request = null;
        this.activity = null;
    }

    public void reportClick(Context context) {
        AdLogger.getInstance().logMessage(context, "Banner click:" + (adapter != null ? adapter.getAdFormat() : ""));
    }
}
