/*
 * Tests DateUtils parsing and formatting, including a leap-day round trip. It also covers the
 * relative labels, which show 今天 or 昨天 for today and yesterday and a date for anything older.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void formatsAndParsesBackToTheSameInstant() {
        long millis = DateUtils.parseToMillis("2024-02-29 18:22:05", DateUtils.DATETIME_FORMAT);
        assertEquals("2024-02-29 18:22:05", DateUtils.formatMillis(millis, DateUtils.DATETIME_FORMAT));
        assertEquals(DateUtils.parseToMillis("2024-02-29", DateUtils.DATE_FORMAT),
                DateUtils.normalizeDate(millis, DateUtils.DATE_FORMAT).getTime());
        // Text that does not match the pattern parses to 0.
        assertEquals(0, DateUtils.parseToMillis("29/02/2024", DateUtils.DATE_FORMAT));
    }

    @Test
    public void todayYesterdayAndOlder() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        long day = 86_400_000L;
        // A minute before yesterday's midnight falls on the same calendar day as one millisecond
        // before it, so this yields the date prefix expected for that instant.
        String older = DateUtils.formatMillis(today - day - 60_000, "yyyy-MM-dd ");

        assertEquals("今天00:00 记录", DateUtils.formatRecentTime(today));
        assertEquals("昨天23:59 记录", DateUtils.formatRecentTime(today - 1));
        assertEquals("昨天00:00 记录", DateUtils.formatRecentTime(today - day));
        assertEquals(older + "23:59 记录", DateUtils.formatRecentTime(today - day - 1));

        assertEquals("今天00:00", DateUtils.formatRelativeDay(today));
        assertEquals("昨天00:00", DateUtils.formatRelativeDay(today - day));
        // formatRelativeDay leaves out the year; substring(5) drops the yyyy- part of the prefix.
        assertEquals(older.substring(5) + "23:59", DateUtils.formatRelativeDay(today - day - 1));
    }
}
