package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
   public final HistoryFragment fragment;

   public ActionClickListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // Sends the exit to whichever page is showing; a fragment not yet set is skipped.
      if (this.fragment.viewPager.getCurrentItem() == 0) {
         if (this.fragment.scanFragment != null) {
            this.fragment.scanFragment.exitEditMode();
         }
      } else if (this.fragment.createFragment != null) {
         this.fragment.createFragment.exitEditMode();
      }

   }
}
