/*
 * Click handler for the history screen's funny-ad entry. It asks the hosting MainActivity to load
 * the funny ad and logs an analytics event through AnalyticsEvents.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class HistoryFunnyClickListener implements View.OnClickListener {
   public final HistoryFragment fragment;

   public HistoryFunnyClickListener(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // The ad is loaded only when hosted by MainActivity; the event below is logged either way.
      if (this.fragment.getActivity() instanceof MainActivity) {
         ((MainActivity)this.fragment.getActivity()).loadFunnyAd();
      }

      // getActivity is passed as it is, so the log call receives whatever activity hosts the
      // fragment at click time.
      AnalyticsEvents.logEvent(this.fragment.getActivity(), "点击More Funny");
   }
}
