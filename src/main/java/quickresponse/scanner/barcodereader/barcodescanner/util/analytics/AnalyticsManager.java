/*
 * Lazily created singleton that wraps FirebaseAnalytics behind a consent check. The constructor
 * asks ConsentManager whether to use non-personalized mode and either gets the Firebase instance
 * or turns logging off. logSelect passes a fixed category to selectContent, which sends a
 * select_content event with four parameters. logValueEvent sends an event under a name the caller
 * chooses. Both logging paths return quietly when there is no Firebase instance or analytics is
 * turned off.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.consent.ConsentManager;

public class AnalyticsManager {

    public FirebaseAnalytics firebaseAnalytics;
    public static AnalyticsManager instance;

    public static String contentTypeKey  = FirebaseAnalytics.Param.CONTENT_TYPE;
    public static String itemIdKey       = FirebaseAnalytics.Param.ITEM_ID;
    public static String itemCategoryKey = FirebaseAnalytics.Param.ITEM_CATEGORY;
    public static String valueKey        = FirebaseAnalytics.Param.VALUE;

    /**
     * This flag is static, so all instances share it, and each construction overwrites it in
     * initFirebase.
     */
    public static boolean analyticsEnabled = true;

    public AnalyticsManager(Context pContext) {
        initFirebase(pContext);
    }

    /**
     * The instance is built once from the first context passed in, and later contexts are ignored.
     */
    public static AnalyticsManager getInstance(Context pContext) {
        if(instance != null) {
            return instance;
        }

        instance = new AnalyticsManager(pContext);
        return instance;
    }

    public final void selectContent(String contentType, String itemId, String itemCategory) {
        // Value defaults to 0, so every logSelect event carries value 0.
        selectContent(contentType, itemId, itemCategory, 0);
    }

    public final void selectContent(String contentType, String itemId, String itemCategory, long value) {
        if(firebaseAnalytics == null) {
            return;
        }

        if(!analyticsEnabled) {
            return;
        }

        // The bundle uses Firebase's standard parameter keys: content type, item id, item category
        // and value.
        Bundle params = new Bundle();
        params.putString(contentTypeKey, contentType);
        params.putString(itemIdKey, itemId);
        params.putString(itemCategoryKey, itemCategory);
        params.putLong(valueKey, value);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    // Analytics is only set up when the consent check does not report non-personalized mode.
    public final void initFirebase(Context pContext) {

        // In non-personalized mode firebaseAnalytics is never set and stays null, and the flag is
        // also cleared, so both guards stop logging.
        if(!ConsentManager.isNonPersonalized(pContext)) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(pContext);
            analyticsEnabled = true;
        } else {
            analyticsEnabled = false;
        }
    }

    public void logSelect(String contentType, String itemId) {
        // The category is always the literal "item_category", so only the content type and item id
        // tell events apart.
        selectContent(contentType,itemId, "item_category");
    }

    public void logValueEvent(String pEventName,String itemId,long pValue) {
        if(firebaseAnalytics == null) {
            return;
        }

        if(!analyticsEnabled) {
            return;
        }

        Bundle bundle = new Bundle();
        // The keys "Type" and "Value" here are custom, not the standard Firebase parameter keys
        // that selectContent uses.
        bundle.putString("Type", itemId);
        bundle.putLong("Value",pValue);

        firebaseAnalytics.logEvent(pEventName,bundle);
    }
}
