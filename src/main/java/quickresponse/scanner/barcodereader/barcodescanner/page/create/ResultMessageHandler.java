/*
 * Handler callback that hides the activity's banner ad when a message whose what is 104 arrives;
 * it skips the call when the ad helper is null.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.os.Handler;
import android.os.Message;

import ads.display.ResultBannerAd;

public class ResultMessageHandler implements Handler.Callback {

    public final CreateResultActivity activity;

    public ResultMessageHandler(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 104) {
            ResultBannerAd adHelper = activity.adHelper;
            if (adHelper != null) {
                adHelper.hide();
            }
        }
        // Returning false lets the Handler's own handleMessage still run for every message, 104
        // included.
        return false;
    }
}
