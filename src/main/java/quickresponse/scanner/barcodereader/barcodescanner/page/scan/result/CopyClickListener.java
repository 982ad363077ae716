/*
 * Forwards a click on the copy control to ScanResultActivity.onCopyClick, passing the clicked view
 * along; the activity is the listener's only state.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.view.View;

public final class CopyClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;

    public CopyClickListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCopyClick(view);
    }
}
