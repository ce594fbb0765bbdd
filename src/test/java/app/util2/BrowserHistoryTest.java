/*
 * Checks that BrowserHistory keeps one row per search key. Saving an existing key rewrites that
 * row's date to now instead of adding another, a new key adds a row, and deleteAll returns how
 * many rows it removed.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cd.apache.yballsport.net.bean.BrowserBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserHistoryTest {

    @Test
    public void oneRowPerKeyWithItsLatestTime() {
        BrowserBean seen = new BrowserBean();
        seen.searchkey = "12";
        seen.date = "2000-01-01 08:00:00";
        seen.save();
        BrowserHistory.saveOrUpdate("12");
        BrowserHistory.saveOrUpdate("34");

        List<BrowserBean> rows = BrowserHistory.findByKey("12");
        assertEquals(1, rows.size());
        // Only the date part is compared, so the time of day stored with the row does not matter.
        String now = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.DATE_FORMAT);
        assertTrue(rows.get(0).date.startsWith(now));
        assertTrue(BrowserHistory.exists("34"));
        assertFalse(BrowserHistory.exists("56"));
        assertEquals(2, BrowserHistory.count());
        assertEquals(2, BrowserHistory.deleteAll());
        assertEquals(0, BrowserHistory.count());
    }
}
