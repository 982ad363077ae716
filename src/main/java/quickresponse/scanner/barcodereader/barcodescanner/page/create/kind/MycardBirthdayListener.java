/*
 * Handles the birthday date picker on the card screen. It copies the picked date into the
 * activity's calendar, sets birthdayChanged, and writes a readable label into birthdayText.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import quickresponse.scanner.barcodereader.barcodescanner.util.DateFormatUtil;

public class MycardBirthdayListener implements DatePickerDialog.OnDateSetListener {

    public final CreateMycardActivity activity;

    public MycardBirthdayListener(CreateMycardActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The flag records that a date was actually picked, apart from whatever value the calendar
        // started with.
        activity.birthdayChanged = true;
        // The year is only shown when it is not the current one
        if (year != Calendar.getInstance().get(Calendar.YEAR)) {
            // DatePicker months are zero-based, so month + 1 goes to getMonthName. Example: 5
            // March 1990, picked in a different year, arrives as month 2 and gives the month name,
            // then 5, then two spaces and 1990.
            activity.birthdayText.setText(DateFormatUtil.getMonthName(month + 1) + " " + dayOfMonth + "  " + year);
        } else {
            activity.birthdayText.setText(DateFormatUtil.getMonthName(month + 1) + " " + dayOfMonth);
        }
    }
}
