/*
 * Persists the ad-debug switch: each toggle goes through DebugConfig.saveAdDebugEnabled, which
 * writes the preference and updates the static flag together.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.widget.CompoundButton;

public class DebugAdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugAdActivity activity;

    public DebugAdSwitchListener(DebugAdActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.saveAdDebugEnabled(activity.getActivityContext(), isChecked);
    }
}
