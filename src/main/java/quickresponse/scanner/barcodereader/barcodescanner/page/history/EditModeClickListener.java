/*
 * Toggles the history screen between mode 1 and mode 2. In mode 2, if the current page has
 * selected items, a tap opens the delete confirmation instead.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class EditModeClickListener implements View.OnClickListener {
   public final HistoryFragment fragment;

   public EditModeClickListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      int newMode;
      if (this.fragment.mode == 1) {
         newMode = 2;
      } else {
         boolean hasContent;
         // Page 0 counts the selection in scanFragment, and any other page counts the selection in
         // createFragment.
         if (this.fragment.viewPager.getCurrentItem() == 0) {
            hasContent = this.fragment.scanFragment.getSelectedCount() > 0;
         } else {
            hasContent = this.fragment.createFragment.getSelectedCount() > 0;
         }

         if (hasContent) {
            this.fragment.showDeleteConfirm();
            // The mode stays unchanged here, and any refresh is left to the dialog's callback.
            return;
         }

         newMode = 1;
      }

      this.fragment.mode = newMode;
      this.fragment.updateDeleteButton();
   }
}
