/*
 * Checks that SportSession hands out one shared query object until resetQueryParams replaces it.
 * It also checks that stripTrailingZeros trims zeros after a decimal point and drops a dot left
 * bare, while 100 and .50 stay as they are.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import cd.apache.yballsport.net.bean.QuerySportParams;

import org.junit.Test;

public class SportSessionTest {

    @Test
    public void screensShareOneQueryUntilResetAndPricesLoseTrailingZeros() {
        QuerySportParams query = SportSession.getQueryParams();
        query.setPage("3");
        assertEquals("3", SportSession.getQueryParams().page);
        SportSession.resetQueryParams();
        assertNotSame(query, SportSession.getQueryParams());

        assertEquals("12.5 3 100 .50", SportSession.stripTrailingZeros("12.500") + " " + SportSession.stripTrailingZeros("3.000")
                + " " + SportSession.stripTrailingZeros("100") + " " + SportSession.stripTrailingZeros(".50"));
    }
}
