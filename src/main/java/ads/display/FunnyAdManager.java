/*
 * Shows one native ad as a card and tracks clicks on it. show builds a CardAd and gives it two
 * helpers: FunnyAdapter, which supplies the request list from createAdRequest, and
 * FunnyCloseListener. The request list's display listener, FunnyCardListener, puts the loaded view
 * into the card and counts clicks. The card's close or failure reaches notifyClose, while every
 * second click calls the AdCloseListener. The helpers read and write funnyAd, clickCount and
 * listener directly, and destroy clears funnyAd and listener.
 */
package ads.display;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import ads.settings.AdUnitProvider;
import app.ads.request.AdRequestList;
import app.cardad.CardAd;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;

/**
 * 管理 Funny 广告内容的创建与点击计数
 */
public class FunnyAdManager {
    public CardAd funnyAd;
    public int clickCount = 0;
    public int timeoutMs = 60 * 1000;
    public CloseListener closeListener;
    public AdCloseListener listener;

    /** 关闭广告回调接口 */
    public interface CloseListener {
        void onClose();
    }

    public FunnyAdManager(CloseListener closeListener, AdCloseListener listener) {
        this.closeListener = closeListener;
        this.listener = listener;
    }

    public AdRequestList createAdRequest(Context context) {
        // The debug card config is used only when both debug flags are on; otherwise an empty
        // string is passed.
        String adConfig = DebugConfig.debugEnabled && DebugConfig.adDebugEnabled ? DebugConfig.cardAdConfig : "";
        AdRequestList adData = new AdRequestList(0);
        adData.addAll(AdUnitProvider.buildNativeExitAds(context, R.layout.layout_ad_funny_native_card, adConfig));
        adData.display = new FunnyCardListener(this);
        return adData;
    }

    public void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public static int incrementClickCount(FunnyAdManager manager) {
        // Post-increment returns the count from before the click, so callers read clickCount
        // itself after the call.
        return manager.clickCount++;
    }

    public void destroy(Activity activity) {
        if (funnyAd != null) {
            funnyAd.destroy(activity);
            funnyAd = null;
        }
        listener = null;
    }

    public void show(Activity activity, FrameLayout parent) {
        // This guard keeps repeated calls from stacking cards. A new card is built only after
        // destroy or a load failure has set funnyAd to null.
        if (funnyAd == null && activity != null) {
            funnyAd = new CardAd(activity, new FunnyAdapter(this, activity), true);
            funnyAd.closeListener = new FunnyCloseListener(this, activity);
            funnyAd.show(parent, true);
        }
    }
}
