/*
 * On every page switch, resets the history screen to mode 1, then refreshes the tabs, the
 * select-all visibility and the delete button.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
   public final HistoryFragment fragment;

   public TabPageChangeListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageSelected(int position) {
      // Set before the refreshes below so each of them reads mode 1.
      this.fragment.mode = 1;
      this.fragment.updateTabs(position);
      this.fragment.updateSelectAllVisibility();
      this.fragment.updateDeleteButton();
      super.onPageSelected(position);
   }
}
