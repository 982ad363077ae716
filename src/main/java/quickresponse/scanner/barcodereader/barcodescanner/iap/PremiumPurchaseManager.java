package quickresponse.scanner.barcodereader.barcodescanner.iap;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;

/**
 * Checks and buys the one-time "premium_lifetime" product over Play billing. An owned product is
 * saved as subscribe type 101, which hides the ads.
 */
public class PremiumPurchaseManager implements BillingClient.SetupListener {
    public static final String PRODUCT_PREMIUM = "premium_lifetime";

    public final Activity activity;
    public final BillingClient billingClient;
    public PremiumListener listener;
    public boolean connected = false;
    // Product to buy once the connection is up.
    public String pendingProductId;

    public interface PremiumListener {
        default void onPremiumChecked() {
        }

        void onPremiumPurchased();

        void onSetupFailed();
    }

    /**
     * The connection reports later on the main thread, so a listener set right after construction
     * still hears the first check.
     */
    public PremiumPurchaseManager(Activity activity) {
        this.activity = activity;
        billingClient = new BillingClient(activity, this);
        billingClient.startConnection();
    }

    @Override
    public void onSetupFinished(int responseCode) {
        if (responseCode != BillingClient.OK) {
            if (listener != null) {
                listener.onSetupFailed();
            }
            return;
        }
        connected = true;
        checkPurchases();
        if (pendingProductId != null) {
            String productId = pendingProductId;
            pendingProductId = null;
            launchPurchase(productId);
        }
    }

    public final void checkPurchases() {
        if (billingClient.queryPurchases().contains(PRODUCT_PREMIUM)) {
            AppState.getInstance(activity).setSubscribeType(activity, 101);
            if (listener != null) {
                listener.onPremiumPurchased();
            }
        }
        if (listener != null) {
            listener.onPremiumChecked();
        }
    }

    public void startPurchaseSetup(Activity activity, String productId, String payload) {
        if (connected) {
            launchPurchase(productId);
        } else {
            pendingProductId = productId;
        }
    }

    public final void launchPurchase(String productId) {
        if (billingClient.launchBillingFlow(activity, productId) != BillingClient.OK && listener != null) {
            listener.onSetupFailed();
        }
    }

    /**
     * A purchase screen that returns OK is followed by a fresh look at the owned products.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && connected) {
            checkPurchases();
        }
    }

    public void dispose() {
        connected = false;
        billingClient.endConnection();
    }
}
