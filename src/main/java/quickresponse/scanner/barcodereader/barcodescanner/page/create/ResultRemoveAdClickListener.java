/*
 * Click listener that forwards the clicked view to onPremiumClick on the CreateResultActivity it
 * holds, so the activity alone decides what the remove-ad entry does.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

/**
 * Click handler of the remove-ad entry; it passes the clicked view to onPremiumClick.
 */
public final class ResultRemoveAdClickListener implements View.OnClickListener {
    public final CreateResultActivity activity;

    public ResultRemoveAdClickListener(CreateResultActivity createResultActivity) {
        activity = createResultActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPremiumClick(view);
    }
}
