package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;

public class DebugBannerAdsClickListener implements View.OnClickListener {
    public final DebugAdActivity activity;

    public DebugBannerAdsClickListener(DebugAdActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // This title is the same text as the configKey AdConfigChoiceListener matches on, so
        // change both together.
        activity.showConfigDialog("BannerAds Config", DebugAdActivity.bannerAdsOptions, DebugAdActivity.bannerAdsChecked, DebugAdActivity.bannerAdsDefaults);
    }
}
