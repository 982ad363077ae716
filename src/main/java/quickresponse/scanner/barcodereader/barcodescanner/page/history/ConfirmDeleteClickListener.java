/*
 * Handles the dialog's confirm button: it runs the callback, if one is set, then closes the
 * dialog.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class ConfirmDeleteClickListener implements View.OnClickListener {
   public final DeleteAllDialog dialog;

   public ConfirmDeleteClickListener(DeleteAllDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // A dialog built with a null callback still dismisses.
      if (this.dialog.callback != null) {
         this.dialog.callback.onDeleteConfirmed();
      }

      this.dialog.dismissAllowingStateLoss();
   }
}
