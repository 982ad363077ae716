/*
 * Click listener that holds a MainActivity and forwards every click, with the clicked view, to
 * onMoreTabClick, keeping no other state.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.view.View;

/**
 * More tab click handler that passes the clicked view to onMoreTabClick.
 */
public final class MoreTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onMoreTabClick(view);
    }
}
