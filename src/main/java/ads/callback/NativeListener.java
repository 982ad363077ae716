/*
 * App-facing native callbacks, adding delivery of the loaded ad's view.
 */
package ads.callback;

import android.content.Context;
import android.view.View;

public interface NativeListener extends AdListener {

    void onNativeAdLoaded(Context context, View view);
}
