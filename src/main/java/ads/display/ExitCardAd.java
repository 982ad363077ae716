/*
 * Keeps one shared exit card ad. loadCard starts a native request whose CardAdListener stores the
 * loaded view in cardView, showCard later moves that view into a given container, and release
 * tears everything down and drops the shared instance. CardAdListener also bumps clickCount and,
 * on the second click, resets it and calls closeListener. loadCard must have finished (isLoaded
 * true) before showCard can place anything; otherwise showCard returns false and the container
 * stays as it was.
 */
package ads.display;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.request.AdRequestList;
import ads.listener.AdLoader;
import ads.settings.AdUnitProvider;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Manages the exit-page card ad (native ad shown in the exit confirmation dialog).
 * Loads and displays the card, and notifies the close listener after 2 ad clicks.
 */
public class ExitCardAd {
    /**
     * Shared object; release sets it back to null, so the next getInstance call builds a fresh one
     * while older references keep the emptied object.
     */
    public static ExitCardAd instance;
    public AdCloseListener closeListener;
    /**
     * Set by CardAdListener only when a non-null view arrives; its presence alone decides
     * isLoaded, whatever state nativeAd is in.
     */
    public View cardView;
    public AdLoader nativeAd;
    /**
     * Click counter kept by CardAdListener: clicks take it from 0 to 1 to 2, at which point it
     * returns to 0 and closeListener fires.
     */
    public int clickCount = 0;

    /**
     * The static synchronized modifier and the inner block lock the same class monitor, so among
     * concurrent callers only one object is created.
     */
    public static synchronized ExitCardAd getInstance() {
        ExitCardAd exitCardAd;
        synchronized (ExitCardAd.class) {
            if (instance == null) {
                instance = new ExitCardAd();
            }
            exitCardAd = instance;
        }
        return exitCardAd;
    }

    /**
     * Post-increment, so the value before the bump comes back, e.g. 0 on the first click while the
     * field becomes 1; CardAdListener ignores it and reads the field afterwards.
     */
    public static int incrementClickCount(ExitCardAd exitCardAd) {
        return exitCardAd.clickCount++;
    }

    public void release(Activity activity) {
        View view = this.cardView;
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                // removeAllViews clears every child of that parent, not only the card.
                viewGroup.removeAllViews();
            }
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy(activity);
            this.nativeAd = null;
        }
        this.cardView = null;
        instance = null;
        this.closeListener = null;
    }

    public boolean showCard(Context context, ViewGroup viewGroup, AdCloseListener adCloseListener) {
        // Stored before the loaded check, so the listener is registered even when this call
        // returns false.
        this.closeListener = adCloseListener;
        try {
            AnalyticsEvents.logEvent(context, "退出卡片展示");
            if (this.cardView == null) {
                return false;
            }
            // The target is emptied first so the card is its only child after addView.
            viewGroup.removeAllViews();
            // A view with a parent cannot be added to another ViewGroup (addView throws
            // IllegalStateException), so the card is detached from wherever it was shown before.
            ViewGroup parent = (ViewGroup) this.cardView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            viewGroup.addView(this.cardView);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Skips when the activity is null or a card is already held. A request still pending is
     * destroyed before the new one starts.
     */
    synchronized public void loadCard(Activity activity) {
        if (activity != null && !isLoaded()) {
            AnalyticsEvents.logEvent(activity, "退出卡片加载");
            if (this.nativeAd != null) {
                this.nativeAd.destroy(activity);
            }
            AdRequestList adRequestList = new AdRequestList(new CardAdListener(this));
            // The debug card config is passed only when both debug flags are on; otherwise an
            // empty string is passed.
            adRequestList.addAll(AdUnitProvider.buildExitAds(activity, R.layout.layout_ad_exit_native_card, (DebugConfig.debugEnabled && DebugConfig.adDebugEnabled) ? DebugConfig.cardAdConfig : ""));
            this.nativeAd = new AdLoader(activity, adRequestList, true);
        }
    }

    synchronized public void loadCardLegacy(Activity activity) {
        throw new UnsupportedOperationException("Method not decompiled: p240i.p241a.p242a.p243a.p244a.C7722l.mo18168b(android.app.Activity):void");
    }

    public boolean isLoaded() {
        return this.cardView != null;
    }
}
