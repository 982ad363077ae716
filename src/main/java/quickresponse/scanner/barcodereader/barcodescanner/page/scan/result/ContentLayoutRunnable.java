/*
 * Reads its views and the shared visibleRect straight from ScanResultActivity, so it must run
 * after those views are laid out.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs after layout. When the first option row is off screen, the content list is cut to the
 * height that brings the options into view and cl_more offers to expand it; otherwise cl_more is
 * hidden.
 */
public final class ContentLayoutRunnable implements Runnable {
    public final ScanResultActivity activity;

    public ContentLayoutRunnable(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getLocalVisibleRect is true when any part of the row shows, so a partly visible option
        // row already counts as in view.
        if (this.activity.firstOptionView.getLocalVisibleRect(this.activity.visibleRect)) {
            this.activity.moreView.setVisibility(View.GONE);
            return;
        }
        int[] optionLocation = new int[2];
        int[] scrollLocation = new int[2];
        this.activity.firstOptionView.getLocationInWindow(optionLocation);
        this.activity.scrollView.getLocationInWindow(scrollLocation);
        // The overflow is how far the row's bottom lies below the scroll view's bottom. A row at
        // 1800 with height 100, under a scroll view at 200 with height 1500, gives 1900 - 1700 =
        // 200, so a 900 px list shrinks to 700.
        int overflow = optionLocation[1] + this.activity.firstOptionView.getHeight()
                - (scrollLocation[1] + this.activity.scrollView.getHeight());
        ViewGroup.LayoutParams params = this.activity.contentList.getLayoutParams();
        params.height = Math.max(this.activity.contentList.getHeight() - overflow, 0);
        this.activity.contentList.setLayoutParams(params);
        this.activity.moreView.setVisibility(View.VISIBLE);
    }
}
