/*
 * Handles a successful remote config fetch. It stamps the time, clears the manager's in-progress
 * flag so a later fetch can start, and reports true. The activated flag is not read, so true is
 * reported even when nothing new was activated.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;

public class FetchSuccessListener implements OnSuccessListener<Boolean> {

    public final RemoteConfigHelper manager;
    public final RemoteConfigHelper.Callback callback;

    public FetchSuccessListener(RemoteConfigHelper manager, RemoteConfigHelper.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean activated) {
        // The fetch time starts the 12 h cache in RemoteConfigHelper.fetch.
        RemoteConfigHelper.lastFetchTimeMillis = System.currentTimeMillis();
        manager.fetchInProgress = false;
        if (callback != null) callback.onResult(true);
    }
}
