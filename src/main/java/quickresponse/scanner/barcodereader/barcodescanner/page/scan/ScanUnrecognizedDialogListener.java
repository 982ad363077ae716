/*
 * Handles the two buttons of the not-found scan dialog for ScanAlbumActivity. The positive choice
 * marks feedback as sent, logs an analytics event, saves the feedback image to cache and, if a
 * path comes back, sends feedback with it attached. The negative choice only logs an analytics
 * event.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.text.TextUtils;

import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.util.ImageFileUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class ScanUnrecognizedDialogListener implements ScanNotFoundDialog.ScanNotFoundListener {
    public final ScanAlbumActivity activity;

    public ScanUnrecognizedDialogListener(ScanAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.getActivityContext();
        // The feedback mark and analytics event are recorded before the image is saved, so they
        // happen even when no email is sent.
        AppState.markFeedbackSent(activity.getActivityContext());
        AnalyticsEvents.logEvent(activity.getActivityContext(), "弹窗未识别点击 Feedback");
        String imagePath = ImageFileUtil.saveImageToCache(activity.getActivityContext(), activity.SCAN_ALBUM_FEEDBACK_FILE);
        // A null or empty path from the cache save means no feedback is sent.
        if (!TextUtils.isEmpty(imagePath)) {
            activity.sendFeedbackWithAttachment(imagePath);
        }
    }

    @Override
    public void onNegative() {
        // Retry only records the analytics event; nothing else happens here.
        AnalyticsEvents.logEvent(activity.getActivityContext(), "弹窗未识别点击 Retry");
    }
}
