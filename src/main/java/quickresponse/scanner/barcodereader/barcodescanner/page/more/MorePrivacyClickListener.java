/*
 * Opens the consent library's privacy policy screen from the More screen and logs the tap.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.view.View;

import app.consent.ConsentManager;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class MorePrivacyClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public MorePrivacyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both the policy screen and the analytics event are skipped when the fragment has no
        // activity.
        if (fragment.getActivity() != null) {
            // Passes the policy text from resources, the app's accent color, and a contact address
            // to the policy screen.
            ConsentManager.openPolicyActivity(fragment.getActivity(),
                    fragment.getResources().getString(R.string.ad_privacy_policy),
                    fragment.getResources().getColor(R.color.colorAccent),
                    "contact@app.example");
            AnalyticsEvents.logEvent(fragment.getActivity(), "More页面点击 隐私政策");
        }
    }
}
