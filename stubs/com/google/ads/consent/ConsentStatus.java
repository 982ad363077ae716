// Stand-in for the Google consent SDK's ConsentStatus, which the app stores and compares.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
