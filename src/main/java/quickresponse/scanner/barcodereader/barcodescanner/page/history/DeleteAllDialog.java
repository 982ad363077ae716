/*
 * Shows a dialog asking the user to confirm a delete. newInstance stores the callback in a plain
 * field, and each button's listener reads that field. Confirm calls onDeleteConfirmed and then
 * dismisses; cancel only dismisses. Create the dialog through newInstance so that callback is set.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;

public class DeleteAllDialog extends BaseDialogFragment {
   public DeleteAllDialog.DeleteAllCallback callback;

   public static DeleteAllDialog newInstance(DeleteAllDialog.DeleteAllCallback callback) {
      DeleteAllDialog dialog = new DeleteAllDialog();
      dialog.callback = callback;
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.layout_dialog_delete_all_history, container);
      // Removes the title bar so only the inflated layout appears.
      this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      View tvPositive = view.findViewById(R.id.tv_positive);
      View tvNegative = view.findViewById(R.id.tv_negative);
      tvPositive.setOnClickListener(new ConfirmDeleteClickListener(this));
      tvNegative.setOnClickListener(new CancelDeleteClickListener(this));
      // Back press can also close the dialog, and then neither button listener runs.
      this.setCancelable(true);
      return view;
   }

   public interface DeleteAllCallback {
      void onCancelled();

      void onDeleteConfirmed();
   }
}
