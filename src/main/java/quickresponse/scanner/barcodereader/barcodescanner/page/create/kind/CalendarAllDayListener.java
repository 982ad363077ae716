/*
 * Copies the all-day checkbox state into the calendar activity and refreshes its date labels.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.widget.CompoundButton;

/**
 * Listener for all-day checkbox
 */
public class CalendarAllDayListener implements CompoundButton.OnCheckedChangeListener {

    public final CreateCalendarActivity activity;

    public CalendarAllDayListener(CreateCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored before updateDateTexts so that the refresh reads it;
        // CalendarDateSetListener also reads allDay to decide whether a time picker follows.
        activity.allDay = isChecked;
        activity.updateDateTexts();
    }
}
