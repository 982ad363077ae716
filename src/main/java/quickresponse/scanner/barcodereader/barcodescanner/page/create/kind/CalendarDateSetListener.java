/*
 * Writes a picked date into the start or end calendar of the event activity and keeps the end from
 * falling before the start. It then opens the paired time picker unless the event is all day, and
 * refreshes the labels.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date setter listener
 */
public class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CreateCalendarActivity activity;
    public final int pickerId;
    public final TimePickerDialog timePicker;

    public CalendarDateSetListener(CreateCalendarActivity activity, int pickerId, TimePickerDialog timePicker) {
        this.activity = activity;
        this.pickerId = pickerId;
        this.timePicker = timePicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // startPicker edits the start date; any other value edits the end. The month arrives
        // zero-based from the picker.
        if (pickerId == activity.startPicker) {
            activity.startCalendar.set(Calendar.YEAR, year);
            activity.startCalendar.set(Calendar.MONTH, month);
            activity.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        } else {
            activity.endCalendar.set(Calendar.YEAR, year);
            activity.endCalendar.set(Calendar.MONTH, month);
            activity.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
        // If the end is now before the start, it becomes a copy of the start plus one hour.
        // Example: start 10:00 with end 09:00 on the same day gives end 11:00. With a lenient
        // Calendar, a 23:00 start sets hour 24, which rolls the end to 00:00 the next day.
        if (activity.endCalendar.before(activity.startCalendar)) {
            // clone gives the end its own Calendar, so later edits to one do not move the other.
            activity.endCalendar = (Calendar) activity.startCalendar.clone();
            activity.endCalendar.set(Calendar.HOUR_OF_DAY, activity.startCalendar.get(Calendar.HOUR_OF_DAY) + 1);
        }
        if (!activity.allDay) {
            // The time picker opens only after the date is stored, so its listener builds on the
            // new date.
            timePicker.show();
        }
        activity.updateDateTexts();
    }
}
