// Stand-in for the Google consent SDK's ConsentInformation: it answers a consent info request with
// the values a run or test sets here (the system properties consent.eea, consent.underAge,
// consent.status and consent.error give the starting values), instead of asking Google's server.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation instance;

    public boolean requestLocationInEeaOrUnknown = Boolean.getBoolean("consent.eea");
    public boolean taggedForUnderAgeOfConsent = Boolean.getBoolean("consent.underAge");
    public ConsentStatus consentStatus = ConsentStatus.valueOf(System.getProperty("consent.status", "UNKNOWN"));
    /**
     * When set, a request fails with this reason.
     */
    public String error = System.getProperty("consent.error");

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /**
     * Answers at once on the caller's thread and ignores publisherIds, whereas the SDK asks its
     * server and answers later.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (error != null) {
            listener.onFailedToUpdateConsentInfo(error);
        } else {
            listener.onConsentInfoUpdated(consentStatus);
        }
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return requestLocationInEeaOrUnknown;
    }

    public boolean isTaggedForUnderAgeOfConsent() {
        return taggedForUnderAgeOfConsent;
    }
}
