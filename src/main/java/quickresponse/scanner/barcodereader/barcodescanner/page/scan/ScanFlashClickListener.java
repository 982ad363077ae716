/*
 * Keeps one ScanFragment for as long as the view holds this listener. Every click goes to that
 * fragment's flash handler along with the clicked view.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the fragment's onFlashClick.
 */
public final class ScanFlashClickListener implements View.OnClickListener {
    public final ScanFragment scanFragment;

    public ScanFlashClickListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public final void onClick(View v) {
        this.scanFragment.onFlashClick(v);
    }
}
