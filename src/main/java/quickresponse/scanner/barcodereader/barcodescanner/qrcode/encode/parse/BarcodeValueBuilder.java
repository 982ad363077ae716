/*
 * Both public builders turn the two dates into complete DTSTART and DTEND lines and pass them to
 * buildEvent, which writes SUMMARY, start, end, LOCATION and DESCRIPTION in that fixed order
 * between BEGIN:VEVENT and END:VEVENT, one property per \n-separated line.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

/**
 * Builds the VEVENT text of a calendar code. Line breaks are removed from each field, as in
 * VCardFormatter, so that a value cannot start a new property line. A null argument throws.
 */
public class BarcodeValueBuilder {

    /**
     * start and end are yyyyMMdd'T'HHmmss, e.g. 20240503T143000.
     */
    public static String buildCalendar(String title, String start, String end, String location, String description) {
        return buildEvent(title, "DTSTART:" + VCardFormatter.stripLineBreaks(start),
                "DTEND:" + VCardFormatter.stripLineBreaks(end), location, description);
    }

    /**
     * start and end are yyyyMMdd dates, marked VALUE=DATE.
     */
    public static String buildAllDayCalendar(String title, String start, String end, String location, String description) {
        return buildEvent(title, "DTSTART;VALUE=DATE:" + VCardFormatter.stripLineBreaks(start),
                "DTEND;VALUE=DATE:" + VCardFormatter.stripLineBreaks(end), location, description);
    }

    /**
     * startLine and endLine are written as given, without stripping, so a direct caller must pass
     * lines already free of line breaks, as the two builders do.
     */
    public static String buildEvent(String title, String startLine, String endLine, String location, String description) {
        // Example: title "Team", location "Room 2" and description "Review" give BEGIN:VEVENT,
        // SUMMARY:Team, the two date lines, LOCATION:Room 2, DESCRIPTION:Review and END:VEVENT,
        // each on its own line.
        StringBuilder sb = new StringBuilder("BEGIN:VEVENT\nSUMMARY:");
        sb.append(VCardFormatter.stripLineBreaks(title));
        sb.append("\n");
        sb.append(startLine);
        sb.append("\n");
        sb.append(endLine);
        // An empty field still produces its property line, just with nothing after the colon.
        sb.append("\nLOCATION:");
        sb.append(VCardFormatter.stripLineBreaks(location));
        sb.append("\nDESCRIPTION:");
        sb.append(VCardFormatter.stripLineBreaks(description));
        // No line break follows END:VEVENT, so the text ends exactly there.
        sb.append("\nEND:VEVENT");
        return sb.toString();
    }
}
