/*
 * A LinearLayoutManager built with the given context, orientation and reverse flag, whose only
 * change is that it reports no vertical scrolling.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The content list sits inside nsv_root, which does the scrolling, so the list never scrolls by
 * itself.
 */
public final class ResultLayoutManager extends LinearLayoutManager {
    public final ScanResultActivity activity;

    public ResultLayoutManager(ScanResultActivity activity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // With false here the RecyclerView does not scroll vertically on its own, leaving vertical
        // drags to an enclosing scroll parent.
        return false;
    }
}
