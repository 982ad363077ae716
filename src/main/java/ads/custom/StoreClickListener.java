/*
 * Handles a tap on a custom ad card by opening the ad's link, first in the Play Store app and
 * otherwise in any app that handles it. It then reports the click to the card's listener and
 * records it through AdHelper. Nothing happens at all when the card has no listener.
 */
package ads.custom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.remoteconfig.AdHelper;

public class StoreClickListener implements View.OnClickListener {
    public final CustomAdCard card;
    public final AdInfo adInfo;
    public final Activity activity;

    public StoreClickListener(CustomAdCard card, AdInfo adInfo, Activity activity) {
        this.card = card;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.card.listener != null) {
            // Try the Play Store app first, then fall back to any handler of the link
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adInfo.link));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Restricting to the Play Store package makes startActivity throw when that app is
                // absent, which sends control to the unrestricted fallback.
                intent.setPackage("com.android.vending");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adInfo.link));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
            }

            // Runs whether or not a launch succeeded, because both launch failures are caught
            // above.
            this.card.listener.onAdClicked(this.activity);
            AdHelper.recordClick(this.activity, this.adInfo.adId, 1);
        }
    }
}
