package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class FirstTabClickListener implements View.OnClickListener {
   public final HistoryFragment fragment;

   public FirstTabClickListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // Page 0 is the scan history, as SelectAllClickListener pairs it with scanFragment.
      this.fragment.viewPager.setCurrentItem(0);
   }
}
