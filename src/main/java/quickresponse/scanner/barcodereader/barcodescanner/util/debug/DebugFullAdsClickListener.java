/*
 * Opens the activity's multi-choice dialog for full ads with the key "FullAds Config", the string
 * AdConfigChoiceListener compares to select fullAdsConfig.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

public class DebugFullAdsClickListener implements View.OnClickListener {
    public final DebugAdActivity activity;

    public DebugFullAdsClickListener(DebugAdActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.showChoiceDialog("FullAds Config", DebugAdActivity.fullAdsNames, DebugAdActivity.fullAdsChecked, DebugAdActivity.fullAdsValues);
    }
}
