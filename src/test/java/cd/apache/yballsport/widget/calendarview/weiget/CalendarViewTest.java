/*
 * Checks that CalendarView steps months only inside the range given to setStartEndDate. It also
 * checks that the days from setMultiDate are marked in the month shown, and that each real month
 * change reaches the pager listener as a year and month.
 */
package cd.apache.yballsport.widget.calendarview.weiget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    /**
     * Returns the texts of the selected day cells in grid order, for example [5].
     */
    private static String marked(CalendarView view) {
        List<String> days = new ArrayList<>();
        for (TextView day : view.mDayViews) {
            if (day.isSelected()) {
                days.add(day.getText().toString());
            }
        }
        return days.toString();
    }

    @Test
    public void stepsMonthsOnlyWithinStartAndEnd() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
        List<String> shown = new ArrayList<>();
        view.setStartEndDate("2018.12", "2019.01").setInitDate("2019.01")
                .setMultiDate(Arrays.asList("2019.01.05", "2018.12.31")).init();
        view.setOnPagerChangeListener(date -> shown.add(date[0] + "-" + date[1]));
        assertEquals("1", view.mDayViews[2].getText().toString()); // 2019-01-01 was a Tuesday
        assertEquals("[5]", marked(view));
        // 2019.01 is the end of the range, so nextMonth does nothing and lastMonth moves to
        // 2018.12, where the 31st is marked.
        view.nextMonth();
        view.lastMonth();
        assertEquals("[31]", marked(view));
        // 2018.12 is the start of the range, so lastMonth is ignored and nextMonth returns to
        // January; the listener saw only the two real changes.
        view.lastMonth();
        view.nextMonth();
        assertEquals("[2018-12, 2019-1]", shown.toString());
        assertEquals("[5]", marked(view));
    }
}
