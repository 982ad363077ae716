/*
 * Saves the vibration setting when its switch is toggled and logs an analytics event for the new
 * state.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.widget.CompoundButton;

import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class MoreVibrationCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MoreFragment fragment;

    public MoreVibrationCheckListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state is stored through AppState, using the fragment's activity as the
        // context.
        AppState.getInstance(fragment.getActivity()).setVibration(fragment.getActivity(), isChecked);
        // The event name ends in On or Off to match the new switch state.
        AnalyticsEvents.logEvent(fragment.getActivity(), "More页面点击 Vibration " + (isChecked ? "On" : "Off"));
    }
}
