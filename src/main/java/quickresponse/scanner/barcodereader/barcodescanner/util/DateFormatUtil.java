/*
 * Date helpers that compare calendar days and name months, using the device's default time zone
 * and locale.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DateFormatUtil {

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Day of year repeats every year, so the year must match too; two times an hour apart
        // across local midnight give false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Month 1-12 to its short name in the current locale, e.g. 1 gives "Jan".
     */
    public static String getMonthName(int month) {
        // DateFormatSymbols indexes months from 0, hence month - 1, and a month of 0 throws.
        return new DateFormatSymbols().getShortMonths()[month - 1];
    }
}
