// Stand-in for Google Play Billing's client: there is no store here. The connection is local and
// always comes up, a purchase flow never completes (the product is unavailable), and the owned
// products are only those a test records through recordPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;

    public interface SetupListener {
        void onSetupFinished(int responseCode);
    }

    public static final Set<String> purchased = new LinkedHashSet<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public SetupListener listener;

    /**
     * The context is ignored; the real client is abstract and built through
     * BillingClient.newBuilder(context).
     */
    public BillingClient(Context context, SetupListener listener) {
        this.listener = listener;
    }

    /**
     * Only a test calls this, to stand for a purchase made in the store.
     */
    public static synchronized void recordPurchase(String productId) {
        purchased.add(productId);
    }

    /**
     * Reports on the main thread, as the store's connection does.
     */
    public void startConnection() {
        handler.post(() -> {
            if (listener != null) {
                listener.onSetupFinished(OK);
            }
        });
    }

    public List<String> queryPurchases() {
        synchronized (BillingClient.class) {
            return new ArrayList<>(purchased);
        }
    }

    public int launchBillingFlow(Activity activity, String productId) {
        return ITEM_UNAVAILABLE;
    }

    public void endConnection() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
