package sport.app.core.widget.calendar.util;

import java.util.Calendar;

/**
 * Date helpers of the calendar.
 */
public class CalendarUtils {

    /**
     * Today as {year, month, day}, the month counted from 1.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
