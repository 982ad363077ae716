/*
 * Asks the main activity to load the Funny ad when that row is tapped, and logs the click.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class MoreFunnyClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public MoreFunnyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check also returns false for a null activity, so the ad call is skipped
        // when the fragment is detached or hosted by another activity.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).loadFunnyAd();
        }
        // The click is logged whether or not the ad call was made.
        AnalyticsEvents.logClickEvent(fragment.getActivity(), "点击More Funny");
    }
}
