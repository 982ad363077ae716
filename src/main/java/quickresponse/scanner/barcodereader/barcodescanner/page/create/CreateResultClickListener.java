package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

/**
 * Premium button click handler that passes the clicked view to onPremiumClick.
 */
public final class CreateResultClickListener implements View.OnClickListener {
    public final CreateResultActivity activity;

    public CreateResultClickListener(CreateResultActivity createResultActivity) {
        activity = createResultActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPremiumClick(view);
    }
}
