/*
 * Reads MoreFragment's activity at click time and calls its startPurchase when it is a
 * MainActivity. A detached fragment has no activity, so the instanceof check fails and the click
 * does nothing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;

/**
 * Starts the purchase flow through the host activity.
 */
public class MoreRemoveAdClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public MoreRemoveAdClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any host other than MainActivity makes the click a no-op.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).startPurchase();
        }
    }
}
