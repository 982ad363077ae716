/*
 * Lets the user fill in a title, an optional location and a description, pick a start and an end,
 * and encode them as a calendar event. initData finds the views and sets the start to the current
 * time and the end to one hour later. It then rounds both times and writes the labels through
 * roundAndShowDates. Clicks on the date labels open a date dialog and then a time dialog built in
 * showDateTimePicker. The dialogs' listeners and the all-day switch listener each get this
 * activity and share its calendars and allDay flag. buildResult turns the two calendars into
 * yyyyMMdd or yyyyMMddTHHmmss strings and opens the result screen.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Calendar;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.BarcodeValueBuilder;
import quickresponse.scanner.barcodereader.barcodescanner.util.DateFormatUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Collects a title, location, description and a start/end range, then encodes them as a calendar
 * event.
 */
public class CreateCalendarActivity extends CreateBaseActivity {
    // Start of the event
    public Calendar startCalendar;
    // End of the event
    public Calendar endCalendar;
    // Current time, used to decide whether the year is shown
    public Calendar now;
    /**
     * Picker id that showDateTimePicker maps to the start calendar; onClick passes 2 for the end,
     * and any value other than this one selects the end calendar.
     */
    public final int startPicker = 1;
    /**
     * Read by both label builders and by buildResult: when true, labels show dates only and the
     * encoded values drop the time part.
     */
    public boolean allDay = false;
    public EditText titleInput;
    public EditText locationInput;
    public EditText descriptionInput;
    public TextView locationLabel;
    public TextView startDateText;
    public TextView endDateText;
    /**
     * Tapping it hides the button and reveals the location label and input, which onClick shows.
     */
    public ImageView moreButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_calendar;
    }

    /**
     * Opens the screen with a plain intent and no extras, so the form always starts empty.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateCalendarActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.CALENDAR);
    }

    @Override
    public void initData() {
        this.titleInput = (EditText) findViewById(R.id.et_title);
        this.locationInput = (EditText) findViewById(R.id.et_location);
        this.descriptionInput = (EditText) findViewById(R.id.et_description);
        this.locationLabel = (TextView) findViewById(R.id.tv_location);
        this.startDateText = (TextView) findViewById(R.id.tv_start_date);
        this.endDateText = (TextView) findViewById(R.id.tv_end_date);
        this.moreButton = (ImageView) findViewById(R.id.iv_more);
        // The activity itself is the listener, so typing in any of the three fields goes to
        // onTextChanged and taps on the labels or the more button go to onClick.
        this.titleInput.addTextChangedListener(this);
        this.locationInput.addTextChangedListener(this);
        this.descriptionInput.addTextChangedListener(this);
        this.startDateText.setOnClickListener(this);
        this.endDateText.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        // Both calendars start at the current time and the end is moved one hour ahead, e.g. 14:47
        // gives 15:47, which roundAndShowDates then turns into 14:30 and 15:30.
        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();
        this.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
        // Snapshot of the current time, compared only by year in updateDateTexts.
        this.now = Calendar.getInstance();
        // Must run after the date labels are found above, because it writes to them and changes
        // both calendars.
        roundAndShowDates();
        ((Switch) findViewById(R.id.switch_all_day)).setOnCheckedChangeListener(new CalendarAllDayListener(this));
        ((TextView) findViewById(R.id.tv_start)).setText(getString(R.string.content_start).replace(":", ""));
        ((TextView) findViewById(R.id.tv_end)).setText(getString(R.string.content_end).replace(":", ""));
    }

    /**
     * Rebuilds both labels from the calendars without changing them. Hours and minutes are
     * zero-padded here, e.g. 9:05 shows as "09:05".
     */
    public void updateDateTexts() {
        String startText = DateFormatUtil.getMonthName(this.startCalendar.get(Calendar.MONTH) + 1) + " " + this.startCalendar.get(Calendar.DAY_OF_MONTH) + "  ";
        String endText = DateFormatUtil.getMonthName(this.endCalendar.get(Calendar.MONTH) + 1) + " " + this.endCalendar.get(Calendar.DAY_OF_MONTH) + "  ";
        if (!this.allDay) {
            String startHour = startText + (this.startCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "") + this.startCalendar.get(Calendar.HOUR_OF_DAY) + ":";
            startText = startHour + (this.startCalendar.get(Calendar.MINUTE) < 10 ? "0" : "") + this.startCalendar.get(Calendar.MINUTE);
            // The end label holds only its time by default and gains a date prefix just below.
            String endHour = (this.endCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "") + this.endCalendar.get(Calendar.HOUR_OF_DAY) + ":";
            endText = endHour + (this.endCalendar.get(Calendar.MINUTE) < 10 ? "0" : "") + this.endCalendar.get(Calendar.MINUTE);
        }
        // The end date is prefixed only for timed events whose day, month or year differs from the
        // start, e.g. a start at 23:00 and an end at 00:00 the next day gives the end label its
        // month name, day and then "00:00".
        if ((this.startCalendar.get(Calendar.DAY_OF_MONTH) != this.endCalendar.get(Calendar.DAY_OF_MONTH) || this.startCalendar.get(Calendar.MONTH) != this.endCalendar.get(Calendar.MONTH) || this.startCalendar.get(Calendar.YEAR) != this.endCalendar.get(Calendar.YEAR)) && !this.allDay) {
            endText = DateFormatUtil.getMonthName(this.endCalendar.get(Calendar.MONTH) + 1) + " " + this.endCalendar.get(Calendar.DAY_OF_MONTH) + "  " + endText;
        }
        boolean startHasYear = false;
        boolean endHasYear = false;
        // A year is shown on a label only when it differs from the year in now.
        if (this.startCalendar.get(Calendar.YEAR) != this.now.get(Calendar.YEAR)) {
            startText = this.startCalendar.get(Calendar.YEAR) + " " + startText;
            startHasYear = true;
        }
        if (this.endCalendar.get(Calendar.YEAR) != this.now.get(Calendar.YEAR)) {
            endText = this.endCalendar.get(Calendar.YEAR) + " " + endText;
            endHasYear = true;
        }
        // When start and end fall in different years, both labels show their year even if one
        // matches now. For example, if now's year is Y, a start in Y and an end in Y+1 also prefix
        // the start with Y.
        if (this.endCalendar.get(Calendar.YEAR) != this.startCalendar.get(Calendar.YEAR)) {
            if (!startHasYear) {
                startText = this.startCalendar.get(Calendar.YEAR) + " " + startText;
            }
            if (!endHasYear) {
                endText = this.endCalendar.get(Calendar.YEAR) + " " + endText;
            }
        }
        this.startDateText.setText(startText);
        this.endDateText.setText(endText);
    }

    public final void showDateTimePicker(int pickerId) {
        // startPicker targets the start calendar and any other value the end. The 24-hour time
        // dialog is built first, seeded from the same calendar, and handed to the date listener;
        // only the date dialog is shown here.
        CalendarDateSetListener calendarDateSetListener = new CalendarDateSetListener(this, pickerId, new TimePickerDialog(this, new CalendarTimeSetListener(this, pickerId), (pickerId == startPicker ? this.startCalendar : this.endCalendar).get(Calendar.HOUR_OF_DAY), (pickerId == startPicker ? this.startCalendar : this.endCalendar).get(Calendar.MINUTE), true));
        // DatePickerDialog takes a zero-based month, so Calendar.MONTH is passed as it is, without
        // adding 1.
        new DatePickerDialog(this, calendarDateSetListener, (pickerId == startPicker ? this.startCalendar : this.endCalendar).get(Calendar.YEAR), (pickerId == startPicker ? this.startCalendar : this.endCalendar).get(Calendar.MONTH), (pickerId == startPicker ? this.startCalendar : this.endCalendar).get(Calendar.DAY_OF_MONTH)).show();
    }

    // Rounds both times down to the half hour and shows them.
    public final void roundAndShowDates() {
        String startText = DateFormatUtil.getMonthName(this.startCalendar.get(Calendar.MONTH) + 1) + " " + this.startCalendar.get(Calendar.DAY_OF_MONTH) + "  ";
        String endText = DateFormatUtil.getMonthName(this.endCalendar.get(Calendar.MONTH) + 1) + " " + this.endCalendar.get(Calendar.DAY_OF_MONTH) + "  ";
        if (!this.allDay) {
            // Holds "30" unless the end minute is below 30 and is rounded down below.
            String endMinute = "30";
            String startMinute;
            // Minutes 0 to 29 become :00 and 30 to 59 become :30, e.g. 14:47 becomes 14:30. Hours
            // are not zero-padded here, and the end label gains its date only when the day of
            // month differs. Seconds are zeroed so DTSTART and DTEND fall on the minute.
            this.startCalendar.set(Calendar.SECOND, 0);
            this.endCalendar.set(Calendar.SECOND, 0);
            if (this.startCalendar.get(Calendar.MINUTE) < 30) {
                this.startCalendar.set(Calendar.MINUTE, 0);
                startMinute = "00";
            } else {
                this.startCalendar.set(Calendar.MINUTE, 30);
                startMinute = "30";
            }
            if (this.endCalendar.get(Calendar.MINUTE) < 30) {
                this.endCalendar.set(Calendar.MINUTE, 0);
                endMinute = "00";
            } else {
                this.endCalendar.set(Calendar.MINUTE, 30);
            }
            // Unlike updateDateTexts, no year is added to either label here.
            startText = startText + this.startCalendar.get(Calendar.HOUR_OF_DAY) + ":" + startMinute;
            endText = this.endCalendar.get(Calendar.HOUR_OF_DAY) + ":" + endMinute;
            if (this.startCalendar.get(Calendar.DAY_OF_MONTH) != this.endCalendar.get(Calendar.DAY_OF_MONTH)) {
                endText = DateFormatUtil.getMonthName(this.endCalendar.get(Calendar.MONTH) + 1) + " " + this.endCalendar.get(Calendar.DAY_OF_MONTH) + "  " + endText;
            }
        }
        // In all-day mode both labels show only month and day, and the calendars keep their
        // minutes and seconds.
        this.startDateText.setText(startText);
        this.endDateText.setText(endText);
    }

    /**
     * Builds the encoded event from the two calendars and the text fields, then opens the result
     * screen with it and a display label.
     */
    @Override
    public void buildResult() {
        String content;
        // Years are used as they are, so a four-digit year gives the yyyy part.
        String startYear = this.startCalendar.get(Calendar.YEAR) + "";
        String startMonth = Integer.toString(this.startCalendar.get(Calendar.MONTH) + 1);
        String startDay = this.startCalendar.get(Calendar.DAY_OF_MONTH) + "";
        String endYear = this.endCalendar.get(Calendar.YEAR) + "";
        String endMonth = Integer.toString(this.endCalendar.get(Calendar.MONTH) + 1);
        String endDay = Integer.toString(this.endCalendar.get(Calendar.DAY_OF_MONTH));
        // get(Calendar.MONTH) is zero-based, so an index below 9 is month 1 to 9 and needs a
        // leading zero, e.g. index 2 gives "03". Dates come out as yyyyMMdd.
        if (this.startCalendar.get(Calendar.MONTH) < 9) {
            startMonth = "0" + startMonth;
        }
        // Days below 10 get a leading zero, e.g. 7 becomes "07", so month index 2 and day 7 give
        // "0307".
        if (this.startCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
            startDay = "0" + startDay;
        }
        if (this.endCalendar.get(Calendar.MONTH) < 9) {
            endMonth = "0" + endMonth;
        }
        if (this.endCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
            endDay = "0" + endDay;
        }
        String startDate = startYear + startMonth + startDay;
        String endDate = endYear + endMonth + endDay;
        // All-day events carry dates only. Timed ones append "T" plus HHmmss, e.g. "T143000".
        if (this.allDay) {
            content = BarcodeValueBuilder.buildAllDayCalendar(this.titleInput.getText().toString(), startDate, endDate, this.locationInput.getText().toString(), this.descriptionInput.getText().toString());
        } else {
            // HOUR_OF_DAY gives 0 to 23, so the time part is in 24-hour form, and each of hour,
            // minute and second is padded to two digits below.
            String startHour = this.startCalendar.get(Calendar.HOUR_OF_DAY) + "";
            String startMinute = this.startCalendar.get(Calendar.MINUTE) + "";
            String startSecond = this.startCalendar.get(Calendar.SECOND) + "";
            String endHour = this.endCalendar.get(Calendar.HOUR_OF_DAY) + "";
            String endMinute = this.endCalendar.get(Calendar.MINUTE) + "";
            String endSecond = this.endCalendar.get(Calendar.SECOND) + "";
            if (this.startCalendar.get(Calendar.HOUR_OF_DAY) < 10) {
                startHour = "0" + startHour;
            }
            if (this.startCalendar.get(Calendar.MINUTE) < 10) {
                startMinute = "0" + startMinute;
            }
            if (this.startCalendar.get(Calendar.SECOND) < 10) {
                startSecond = "0" + startSecond;
            }
            if (this.endCalendar.get(Calendar.HOUR_OF_DAY) < 10) {
                endHour = "0" + endHour;
            }
            if (this.endCalendar.get(Calendar.MINUTE) < 10) {
                endMinute = "0" + endMinute;
            }
            if (this.endCalendar.get(Calendar.SECOND) < 10) {
                endSecond = "0" + endSecond;
            }
            String startTime = "T" + (startHour + startMinute + startSecond);
            // The end time string is built inline the same way, "T" plus padded hour, minute and
            // second.
            content = BarcodeValueBuilder.buildCalendar(this.titleInput.getText().toString(), startDate + startTime, endDate + ("T" + endHour + endMinute + endSecond), this.locationInput.getText().toString(), this.descriptionInput.getText().toString());
        }
        // Falls back to the start date when neither title nor description is filled in
        String label = startDate;
        // The title is used trimmed, and the description is only checked in its trimmed form and
        // is used as it was entered.
        if (!TextUtils.isEmpty(this.titleInput.getText().toString().trim())) {
            label = this.titleInput.getText().toString().trim();
        } else if (!TextUtils.isEmpty(this.descriptionInput.getText().toString().trim())) {
            label = this.descriptionInput.getText().toString();
        }
        CreateResultActivity.startForQrCode(this, content, label, CreateTypeResources.CreateType.CALENDAR, false);
    }

    @Override
    public void createResult() {
        if (this.titleInput.getText().length() > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Calendar", "\u586b\u5199-title");
        }
        if (this.locationInput.getText().length() > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Calendar", "\u586b\u5199-location");
        }
        if (this.descriptionInput.getText().length() > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Calendar", "\u586b\u5199-description");
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "calendar");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The more button hides itself and reveals the location label and input.
        if (id == R.id.iv_more) {
            this.moreButton.setVisibility(View.GONE);
            this.locationLabel.setVisibility(View.VISIBLE);
            this.locationInput.setVisibility(View.VISIBLE);
            return;
        }
        if (id != R.id.tv_end_date) {
            if (id != R.id.tv_start_date) {
                return;
            }
            showDateTimePicker(startPicker);
        } else {
            showDateTimePicker(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), this.titleInput);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        setCreateEnabled(!TextUtils.isEmpty(this.titleInput.getText().toString().trim())
                || !TextUtils.isEmpty(this.locationInput.getText().toString().trim())
                || !TextUtils.isEmpty(this.descriptionInput.getText().toString().trim()));
    }
}
