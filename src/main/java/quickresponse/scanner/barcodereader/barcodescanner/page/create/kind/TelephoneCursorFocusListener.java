/*
 * Recolors the two cursor views of a CreateTelephoneActivity when the view this listener is
 * attached to gains or loses focus. On gain both views get one solid color. On loss the first
 * turns fully transparent, since #00000000 has zero alpha, and the second takes a separate color.
 * The views are found again through findViewById on every focus change.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.graphics.Color;
import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class TelephoneCursorFocusListener implements View.OnFocusChangeListener {

   public final CreateTelephoneActivity activity;

   public TelephoneCursorFocusListener(CreateTelephoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         activity.findViewById(R.id.view_first_name_cursor1).setBackgroundColor(Color.parseColor("#1CAB70"));
         activity.findViewById(R.id.view_first_name_cursor2).setBackgroundColor(Color.parseColor("#1CAB70"));
      } else {
         activity.findViewById(R.id.view_first_name_cursor1).setBackgroundColor(Color.parseColor("#00000000"));
         activity.findViewById(R.id.view_first_name_cursor2).setBackgroundColor(Color.parseColor("#DADFE6"));
      }
   }
}
