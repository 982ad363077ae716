/*
 * Click listener that holds a MainActivity and forwards every click, with the clicked view, to its
 * onHistoryTabClick method, keeping no other state.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.view.View;

/**
 * History tab click handler that passes the clicked view to onHistoryTabClick.
 */
public final class HistoryTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HistoryTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onHistoryTabClick(view);
    }
}
