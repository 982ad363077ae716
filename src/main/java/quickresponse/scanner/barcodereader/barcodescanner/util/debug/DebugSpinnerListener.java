/*
 * Writes the chosen spinner position into DebugLog.selectedPosition on each selection; clearing
 * the selection does nothing, so the last position stays.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.View;
import android.widget.AdapterView;

public class DebugSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DebugLog debugLog;

    public DebugSpinnerListener(DebugLog debugLog) {
        this.debugLog = debugLog;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.debugLog.selectedPosition = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {}
}
