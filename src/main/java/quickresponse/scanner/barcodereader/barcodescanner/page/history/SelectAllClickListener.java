/*
 * Relays HistoryFragment's select-all button to the page its view pager shows. Page 0 goes to
 * scanFragment, and every other page index goes to createFragment.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class SelectAllClickListener implements View.OnClickListener {
   public final HistoryFragment fragment;

   public SelectAllClickListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // Sends the toggle to whichever page is showing; a fragment not yet set is skipped.
      if (this.fragment.viewPager.getCurrentItem() == 0) {
         if (this.fragment.scanFragment != null) {
            this.fragment.scanFragment.toggleSelectAll();
         }
      } else if (this.fragment.createFragment != null) {
         this.fragment.createFragment.toggleSelectAll();
      }

   }
}
