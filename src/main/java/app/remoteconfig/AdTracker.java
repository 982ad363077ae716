/*
 * Sends ad events to analytics and answers whether each kind of event should be sent. The
 * is…Enabled checks read the stored server "config" section on every call, so a newly saved reply
 * takes effect at once. track itself checks none of them, so callers must.
 */
package app.remoteconfig;

import android.content.Context;

import app.net.AnalyticsHelper;

/**
 * Ad event tracking through analytics; the server config can turn each kind of event off
 * ("track_request", "track_loaded", "track_failed", "track_impression", "track_click": 0).
 */
public class AdTracker {
    /**
     * Created on the first getInstance call. It holds no fields, so any instance behaves the same.
     */
    public static AdTracker instance;

    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    public boolean isRequestTrackingEnabled(Context context) {
        // Only 1 enables. The default 1 applies when the key is absent or not an integer, so "0"
        // or "2" both disable; the same rule holds for the four checks below.
        return AdHelper.getConfigInt(context, null, "track_request", 1) == 1;
    }

    public boolean isLoadedTrackingEnabled(Context context) {
        return AdHelper.getConfigInt(context, null, "track_loaded", 1) == 1;
    }

    public boolean isFailureTrackingEnabled(Context context) {
        return AdHelper.getConfigInt(context, null, "track_failed", 1) == 1;
    }

    public boolean isImpressionTrackingEnabled(Context context) {
        return AdHelper.getConfigInt(context, null, "track_impression", 1) == 1;
    }

    public boolean isClickTrackingEnabled(Context context) {
        return AdHelper.getConfigInt(context, null, "track_click", 1) == 1;
    }

    public void track(Context context, String format, String event) {
        // Every event is logged as "ad_event", with format and event as its two parameters.
        AnalyticsHelper.logEvent(context, "ad_event", new String[]{"format", "event"}, new Object[]{format, event});
    }
}
