package unnamed;

import java.util.Calendar;

/** A day of the solar calendar, today when made. */
public class CalendarDay {
    public int year;
    public int month;
    public int day;

    public CalendarDay() {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar counts months from 0; the +1 makes January 1.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }
}
