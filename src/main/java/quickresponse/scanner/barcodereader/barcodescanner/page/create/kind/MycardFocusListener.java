/*
 * Recolours the two first-name underline views on the card screen when focus changes. Both turn
 * #1CAB70 on focus. On blur the first becomes fully transparent and the second #DADFE6.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.graphics.Color;
import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class MycardFocusListener implements View.OnFocusChangeListener {

    public final CreateMycardActivity activity;

    public MycardFocusListener(CreateMycardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.findViewById(R.id.view_first_name_cursor1).setBackgroundColor(Color.parseColor("#1CAB70"));
            activity.findViewById(R.id.view_first_name_cursor2).setBackgroundColor(Color.parseColor("#1CAB70"));
        } else {
            // The views are looked up by id on each change rather than cached, so only the
            // activity reference is held.
            activity.findViewById(R.id.view_first_name_cursor1).setBackgroundColor(Color.parseColor("#00000000"));
            activity.findViewById(R.id.view_first_name_cursor2).setBackgroundColor(Color.parseColor("#DADFE6"));
        }
    }
}
