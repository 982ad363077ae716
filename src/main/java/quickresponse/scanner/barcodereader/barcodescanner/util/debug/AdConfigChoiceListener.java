/*
 * Handles taps in a multi-choice ad dialog: records each tick in checkedStates, rebuilds the
 * ticked items into a bracketed, comma-separated string, stores it in the DebugAdActivity static
 * field chosen by configKey, then has the activity save and refresh its hints.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.content.DialogInterface;

public class AdConfigChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final DebugAdActivity activity;
    /**
     * Holds the same array object the caller passed in, so ticks made here are visible to its
     * holder; it must be at least as long as items.
     */
    public final boolean[] checkedStates;
    public final String[] items;
    public final String configKey;

    public AdConfigChoiceListener(DebugAdActivity activity, boolean[] checkedStates, String[] items, String configKey) {
        this.activity = activity;
        this.checkedStates = checkedStates;
        this.items = items;
        this.configKey = configKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checkedStates[which] = isChecked;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < items.length; i++) {
            if (checkedStates[i]) {
                sb.append(items[i]).append(",");
            }
        }
        // The '[' already appended keeps the length above zero, so only a trailing comma is
        // stripped: items {a,b,c} ticked {true,false,true} give "[a,c]", and none ticked give
        // "[]".
        if (sb.length() >= 1 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        // Update the corresponding static config based on configKey
        if (configKey.equals("CardAds Config")) {
            DebugAdActivity.cardAdsConfig = sb.toString();
        } else if (configKey.equals("BannerAds Config")) {
            DebugAdActivity.bannerAdsConfig = sb.toString();
        } else if (configKey.equals("FullAds Config")) {
            DebugAdActivity.fullAdsConfig = sb.toString();
        } else if (configKey.equals("RewardAds Config")) {
            DebugAdActivity.rewardAdsConfig = sb.toString();
        }
        // Runs even when configKey matches no branch, in which case no static field changes.
        activity.saveConfig();
        activity.refreshHints();
    }
}
