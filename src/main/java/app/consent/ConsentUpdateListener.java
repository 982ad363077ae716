/*
 * Receives the consent SDK's answer to requestConsentInfo and stores the consent type in AdHelper;
 * failures are only logged.
 */
package app.consent;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import util.log.AdLogger;
import app.remoteconfig.AdHelper;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final Context context;

    public ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus currentConsentStatus) {
        // Logs the status name and the under-age tag joined by #, e.g. Consent:UNKNOWN#false.
        AdLogger.getInstance().logMessage(context, "Consent:" + currentConsentStatus.name() + "#" + ConsentInformation.getInstance(context).isTaggedForUnderAgeOfConsent());
        // Stores 0 when the request comes from the EEA (or its place is unknown), 1 otherwise.
        AdHelper.setConsentType(context, ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown() ? 0 : 1);


    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // The stored consent type is left unchanged, so requestConsentInfo may ask again if it is
        // still -1.
        AdLogger.getInstance().logMessage(context, "Consent:" + reason);

    }

}
