/*
 * Turns a scanned calendar event into display items, a summary text and three actions: add to a
 * calendar app, e-mail the event details, or view codes. Positions index labelIds, actionNames and
 * iconIds directly. Timestamps are epoch milliseconds, and a negative value means absent;
 * formatDate, buildDisplayItems and insertEvent each check for that before using a timestamp.
 * insertEvent tries ACTION_INSERT first and retries as ACTION_EDIT if starting the intent throws.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.Result;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Offers the user a choice of ways to add the event to a calendar.
 */
public final class CalendarResultAction extends ResultAction {

    public static final String TAG = "c";

    /**
     * labelIds, actionNames and iconIds are parallel. Their order must match the indices handled
     * in performAction.
     */
    public static final int[] labelIds = {
            R.string.button_add_calendar,
            R.string.button_email,
            R.string.view_codes
    };

    public static final String[] actionNames = {
            "AddEvent",
            "SendEmail",
            "ViewCodes"
    };

    public static final int[] iconIds = {
            R.drawable.vector_ic_calendar,
            R.drawable.vector_ic_email,
            R.drawable.vector_ic_viewcodes
    };

    public CalendarResultAction(Activity activity, ParsedResult parsedResult, Result result) {
        super(activity, parsedResult, result);
    }

    /**
     * Returns null for a negative timestamp. All-day values show the date only and others show
     * date and time, both in medium style for the device locale. Callers drop the null through
     * TextUtils.isEmpty.
     */
    public static String formatDate(boolean allDay, long validDateInMilliseconds) {
        if (validDateInMilliseconds < 0L) {
            return null;
        }
        DateFormat format = allDay ? DateFormat.getDateInstance(DateFormat.MEDIUM) :
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        return format.format(validDateInMilliseconds);
    }

    public final void insertEvent(String summary,
                                  long start,
                                  boolean allDay,
                                  long end,
                                  String location,
                                  String description,
                                  String[] attendees) {
        // Builds a calendar insert request: the event MIME type, the CalendarContract begin, end
        // and all-day extras, and the Events title, location and description.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
        if (allDay) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        }
        // A missing end becomes start plus 86,400,000 ms for an all-day event, or start itself
        // otherwise. For example, an all-day start of 0 with end -1 gives an end of 86400000.
        if (end < 0L) {
            if (allDay) {
                end = start + 24 * 60 * 60 * 1000; // 24hrs
            } else {
                end = start;
            }
        }
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
        intent.putExtra(Events.TITLE, summary);
        intent.putExtra(Events.EVENT_LOCATION, location);
        intent.putExtra(Events.DESCRIPTION, description);
        // Attendee addresses go in EXTRA_EMAIL only when present.
        if (attendees != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, attendees);
        }
        // Any exception from startIntent, not only a missing handler, sends the same intent again
        // as ACTION_EDIT through launchIntent.
        try {
            startIntent(intent);
        } catch (Exception ex) {
            Log.w(TAG, "No calendar app available that responds to " + intent.getAction());
            // Try with "compatible" action instead
            intent.setAction(Intent.ACTION_EDIT);
            launchIntent(intent);
        }
    }

    @Override
    public int getItemIcon(int index) {
        return iconIds[index];
    }

    @Override
    public int getCount() {
        return labelIds.length;
    }

    @Override
    public int getItemLabel(int index) {
        return labelIds[index];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {

        List<ActionItem> builder = new ArrayList<>();

        CalendarParsedResult source = (CalendarParsedResult) this.parsedResult;

        if (source == null) {
            return builder;
        }

        // Items are summary, start, end, note and location, in that order, and each is omitted
        // when empty.
        if (!TextUtils.isEmpty(source.getSummary())) {
            builder.add(new ActionItem(R.string.content_summary, source.getSummary()));
        }

        {
            // formatDate returns null for a negative start, and isEmpty then drops the item.
            final String start = formatDate(source.isStartAllDay(), source.getStartTimestamp());

            if (!TextUtils.isEmpty(start)) {
                builder.add(new ActionItem(R.string.content_start, start));
            }
        }

        {
            long end = source.getEndTimestamp();
            if (end >= 0L) {
                // An all-day end is exclusive, so the day before is shown, unless it equals the
                // start.
                if (source.isEndAllDay() && end != source.getStartTimestamp()) {
                    // With start 0 and all-day end 86,400,000, the end shown is 0, the same day as
                    // the start.
                    end -= 24 * 60 * 60 * 1000L;
                }

                final String endString = formatDate(source.isEndAllDay(), end);

                if (!TextUtils.isEmpty(endString)) {
                    builder.add(new ActionItem(R.string.content_end, endString));
                }
            }
        }

        if (!TextUtils.isEmpty(source.getDescription())) {
            builder.add(new ActionItem(R.string.content_note, source.getDescription()));
        }

        if (!TextUtils.isEmpty(source.getLocation())) {
            builder.add(new ActionItem(R.string.content_address, source.getLocation()));
        }

        return builder;
    }

    @Override
    public void performAction(int index) {
        CalendarParsedResult result = (CalendarParsedResult) this.parsedResult;
        if (index == 0) {
            // The organizer is appended to the description on its own line, or used alone when
            // there is no description. insertEvent takes no organizer, so this keeps it in the
            // event.
            String description = result.getDescription();
            String organizer = result.getOrganizer();
            if (organizer != null) {
                if (description == null) {
                    description = organizer;
                } else {
                    description = description + "\n" + organizer;
                }
            }
            insertEvent(result.getSummary(),
                    result.getStartTimestamp(),
                    result.isStartAllDay(),
                    result.getEndTimestamp(),
                    result.getLocation(),
                    description,
                    result.getAttendees());
        } else if (index == 1) {
            // The e-mail has no recipients. The summary becomes the subject, and the body is the
            // display items rendered by formatDisplayItems.
            sendEmail(null, null, null, result.getSummary(), formatDisplayItems(buildDisplayItems()));
        } else if (index == 2) {
            openCreateResult(CreateTypeResources.CreateType.CALENDAR);
        }
    }

    @Override
    public CharSequence getDisplayText() {
        CalendarParsedResult source = (CalendarParsedResult) this.parsedResult;
        // Summary wins, then description, then the start date. A start of exactly 0 counts as
        // absent here, although formatDate accepts 0.
        String summary = source.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            return summary;
        }
        String description = source.getDescription();
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        long timestamp = source.getStartTimestamp();
        if (timestamp > 0L) {
            // Shows the date only, in default style, even for a timed event.
            return DateFormat.getDateInstance().format(timestamp);
        }
        // Raw result
        StringBuilder result = new StringBuilder(100);
        ParsedResult.maybeAppend(source.getSummary(), result);
        ParsedResult.maybeAppend(formatDate(source.isStartAllDay(), source.getStartTimestamp()), result);
        long end = source.getEndTimestamp();
        if (end >= 0L) {
            ParsedResult.maybeAppend(formatDate(source.isEndAllDay(), end), result);
        }
        ParsedResult.maybeAppend(source.getLocation(), result);
        ParsedResult.maybeAppend(source.getOrganizer(), result);
        ParsedResult.maybeAppend(source.getAttendees(), result);
        ParsedResult.maybeAppend(source.getDescription(), result);
        return result.toString();
    }

    @Override
    public String[] getOptions() {
        return actionNames;
    }

    @Override
    public String getHeader() {
        return "Calendar";
    }

    public CalendarResultAction(Activity activity, ParsedResult parsedResult, Result result, int variant) {
        super(activity, parsedResult, result);
    }
}
