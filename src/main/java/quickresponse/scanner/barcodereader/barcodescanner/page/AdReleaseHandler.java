/*
 * Releases the ads and the exit dialog held by a MainActivity when a Handler delivers a message,
 * with msg.what choosing which one to release. It reads fields on the activity, and for one code
 * it also clears a field. Every branch returns false, so the Handler also runs its own
 * handleMessage after this one.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import ads.display.ExitCardAd;
import ads.display.FunnyAdManager;
import ads.display.TopBannerAd;

public class AdReleaseHandler implements Handler.Callback {
    public final MainActivity activity;

    public AdReleaseHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                TopBannerAd banner = activity.nativeAd;
                // When there is no banner there is nothing to detach or destroy, so the handler
                // returns at once.
                if (banner == null) return false;
                banner.detachView();
                activity.nativeAd.destroy(activity);
                return false;
            case 103:
                FunnyAdManager adManager = activity.funnyAd;
                if (adManager == null) return false;
                adManager.destroy(activity);
                // Clearing the field turns a repeat of this message into a no-op, because the null
                // check above then returns early.
                activity.funnyAd = null;
                return false;
            case 105:
                ExitCardAd.getInstance().release(activity);
                Dialog exitDialog = activity.exitDialog;
                // dismiss is tried only on a dialog that is still showing. Any exception it throws
                // is printed and not passed back to the Handler.
                if (exitDialog != null && exitDialog.isShowing()) {
                    try {
                        activity.exitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return false;
    }
}
