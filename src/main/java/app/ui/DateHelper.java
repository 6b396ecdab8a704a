/*
 * Reads the current month and year from the device's default calendar.
 */
package app.ui;

import java.util.Calendar;

public final class DateHelper {

    public static final DateHelper instance = new DateHelper();

    public final int getMonth() {
        // Calendar.MONTH starts at 0 for January, hence the + 1.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    public final int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Each part reads the clock on its own. The month is not zero-padded, so March gives "3/"
     * followed by the year.
     */
    public final String getMonthYear() {
        return getMonth() + "/" + getYear();
    }
}
