/*
 * Holds one ScanResultActivity and passes each click, with the clicked view, to its back handling
 * in onBackClick.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;

    public BackClickListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
