/*
 * Click listener that holds a MainActivity and forwards every click, with the clicked view, to its
 * onCreateTabClick method, keeping no other state.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.view.View;

/**
 * Create tab click handler that passes the clicked view to onCreateTabClick.
 */
public final class CreateTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CreateTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCreateTabClick(view);
    }
}
