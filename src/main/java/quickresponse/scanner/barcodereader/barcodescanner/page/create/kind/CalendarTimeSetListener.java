/*
 * Writes a picked hour and minute into the start or end calendar, applies the same
 * end-not-before-start correction as the date listener, and refreshes the labels.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time setter listener
 */
public class CalendarTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final CreateCalendarActivity activity;
    public final int pickerId;

    public CalendarTimeSetListener(CreateCalendarActivity activity, int pickerId) {
        this.activity = activity;
        this.pickerId = pickerId;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // startPicker edits the start time; any other value edits the end.
        if (pickerId == activity.startPicker) {
            activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            activity.startCalendar.set(Calendar.MINUTE, minute);
        } else {
            activity.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            activity.endCalendar.set(Calendar.MINUTE, minute);
        }
        // Only an end strictly before the start is corrected; equal times are kept. Example: start
        // 14:30 with the end set to 13:00 gives end 15:30, a clone of the start with the hour
        // raised by one.
        if (activity.endCalendar.before(activity.startCalendar)) {
            activity.endCalendar = (Calendar) activity.startCalendar.clone();
            activity.endCalendar.set(Calendar.HOUR_OF_DAY, activity.startCalendar.get(Calendar.HOUR_OF_DAY) + 1);
        }
        activity.updateDateTexts();
    }
}
