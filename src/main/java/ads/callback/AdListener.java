/*
 * Callbacks shared by the app-facing listeners: a load failure and a click, each given a context.
 */
package ads.callback;

import android.content.Context;

import app.ads.request.AdError;

public interface AdListener {

    void onLoadFailed(Context context, AdError error);

    void onAdClicked(Context context);

}
