/*
 * Feeds the delete-all dialog's answer back to the history fragment: a confirm deletes the current
 * selection, and a cancel does nothing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

public class DeleteAllCallbackImpl implements DeleteAllDialog.DeleteAllCallback {
   public final HistoryFragment fragment;

   public DeleteAllCallbackImpl(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDeleteConfirmed() {
      this.fragment.deleteCurrentSelection();
      // Refreshes the button after deleting, so it reflects the new selection.
      this.fragment.updateDeleteButton();
   }

   @Override
   public void onCancelled() {
   }
}
