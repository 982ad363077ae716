/*
 * Plugs into a Handler as its Callback and routes one message code to the result activity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the activity's delayed messages: 103 hides the funny ad.
 */
public final class ResultMessageCallback implements Handler.Callback {
    public final ScanResultActivity activity;

    public ResultMessageCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 103) {
            this.activity.hideFunnyAd();
            // true marks the message consumed; for any other what the callback returns false, so
            // the Handler falls back to its own handleMessage.
            return true;
        }
        return false;
    }
}
