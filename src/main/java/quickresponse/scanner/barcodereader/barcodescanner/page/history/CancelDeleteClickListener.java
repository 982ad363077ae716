/*
 * Closes the delete-all dialog when its cancel button is tapped, without notifying the callback.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class CancelDeleteClickListener implements View.OnClickListener {
   public final DeleteAllDialog dialog;

   public CancelDeleteClickListener(DeleteAllDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // Allowing state loss keeps the dismiss from failing if the host has already saved its
      // state.
      this.dialog.dismissAllowingStateLoss();
   }
}
