/*
 * App-facing banner callbacks, adding delivery of the view to show alongside failure and click.
 */
package ads.callback;

import android.content.Context;
import android.view.View;

public interface BannerListener extends AdListener {
    void showAd(Context context, View view);
}
