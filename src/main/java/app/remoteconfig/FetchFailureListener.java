/*
 * Handles a failed fetch-and-activate task by reporting false to the optional callback and
 * clearing the helper's in-progress flag, so that a later fetch() call can start again.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnFailureListener;

public class FetchFailureListener implements OnFailureListener {

    public final RemoteConfigHelper manager;
    public final RemoteConfigHelper.Callback callback;


    public FetchFailureListener(RemoteConfigHelper manager, RemoteConfigHelper.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {

        if (callback != null) callback.onResult(false);

        manager.fetchInProgress = false;

    }

}
