/*
 * App-facing full-screen callbacks, adding notices when the ad is shown and when it is hidden.
 */
package ads.callback;

import android.content.Context;

public interface FullScreenListener extends AdListener {

    void onAdShown(Context context);

    void onAdHidden(Context context);

}
