/*
 * Each option slot gets its own instance, built with the slot's position and the two lists, and a
 * click hands all three plus the view to the activity's onOptionClick.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.view.View;

import java.util.ArrayList;

/**
 * Click on one of the five option slots; position is the slot, optionIndexes and options are the
 * lists buildOptions made.
 */
public final class OptionItemClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;
    public final ArrayList<Integer> optionIndexes;
    public final int position;
    public final ArrayList<String> options;

    public OptionItemClickListener(ScanResultActivity activity, ArrayList<Integer> optionIndexes, int position, ArrayList<String> options) {
        this.activity = activity;
        this.optionIndexes = optionIndexes;
        this.position = position;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        // The lists are stored by reference, not copied, so the activity sees their contents as
        // they are when the click happens.
        this.activity.onOptionClick(this.optionIndexes, this.position, this.options, view);
    }
}
