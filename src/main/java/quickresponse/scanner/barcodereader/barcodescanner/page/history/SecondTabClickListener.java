/*
 * Moves the history pager to page 1, the page whose selection EditModeClickListener reads from
 * createFragment.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class SecondTabClickListener implements View.OnClickListener {
   public final HistoryFragment fragment;

   public SecondTabClickListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.viewPager.setCurrentItem(1);
   }
}
