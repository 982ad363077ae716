/*
 * Click listener for a custom banner ad's link. When its owning card has a click handler, it opens
 * the link, preferring the Play Store app, then notifies the handler and records the click.
 */
package ads.custom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.remoteconfig.AdHelper;

public class StoreLinkClickListener implements View.OnClickListener {

    public final AdInfo adInfo;
    public final Activity activity;
    public final CustomAdBannerCard owner;

    public StoreLinkClickListener(CustomAdBannerCard owner, AdInfo adInfo, Activity activity) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.clickHandler != null) {
            // Try the Play Store app first, then any app that can open the link
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the package makes startActivity throw when the Play Store app is
                // missing, which sends control to the plain retry below.
                intent.setPackage("com.android.vending");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.link));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // These run after either launch attempt, whether or not one succeeded, because both
            // failures are only logged.
            owner.clickHandler.onAdClicked(activity);
            AdHelper.recordClick(activity, adInfo.adId, 3);
        }
    }
}
