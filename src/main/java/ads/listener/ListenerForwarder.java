/*
 * Relays adapter callbacks into an AdLoader. Each event is first tracked through the loader's
 * current adapter, when one is set, and then passed on to the loader's listener or the loader
 * itself. A failure is never sent to the listener; instead the loader moves on to its next request
 * item.
 */
package ads.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.request.AdError;
import ads.adapter.AdAdapter;

public class ListenerForwarder implements AdAdapter.Listener {

    public final AdLoader holder;

    public ListenerForwarder(AdLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailed(Activity activity, AdError error) {
        // A null error is tracked as "failed:" with empty text.
        if (holder.adapter != null) { holder.adapter.trackFailure(activity, error != null ? error.toString() : ""); }
        // nextItem() is evaluated as the argument, so it runs before loadNext and after the
        // failure is tracked.
        holder.loadNext(activity, holder.nextItem());
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        if (holder.adapter != null) { holder.adapter.trackLoaded(context); }
        if (holder.listener != null)
            holder.listener.onNativeAdLoaded(context, view);
    }

    @Override
    public void onAdClicked(Context context) {
        if (holder.adapter != null) { holder.adapter.trackClick(context); }
        if (holder.listener != null)
            holder.listener.onAdClicked(context);
        // handleClick runs even when no listener is set.
        holder.handleClick(context);
    }

    /**
     * Close events are ignored and are neither tracked nor forwarded.
     */
    @Override
    public void onAdClosed(Context context) {
    }

    @Override
    public void onAdImpression(Context context) {
        // Impressions are only tracked and are not forwarded to the listener.
        if (holder.adapter != null) { holder.adapter.trackImpression(context); }
    }

}
