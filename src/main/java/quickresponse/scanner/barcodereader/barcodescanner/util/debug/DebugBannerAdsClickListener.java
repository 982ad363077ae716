/*
 * Opens the activity's multi-choice dialog for banner ads with the key "BannerAds Config", the
 * string AdConfigChoiceListener compares to select bannerAdsConfig.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

public class DebugBannerAdsClickListener implements View.OnClickListener {
    public final DebugAdActivity activity;

    public DebugBannerAdsClickListener(DebugAdActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.showChoiceDialog("BannerAds Config", DebugAdActivity.bannerAdsNames, DebugAdActivity.bannerAdsChecked, DebugAdActivity.bannerAdsValues);
    }
}
