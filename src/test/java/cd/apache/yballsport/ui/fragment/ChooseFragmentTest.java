/*
 * Drives the discovery tab of the main screen against the stub server. It waits for the first page
 * of venues, loads more by scrolling, picks filters from the drop-down panels and opens a venue's
 * detail screen. The pick helper taps a filter tab, checks that the drop-down opens, taps one row
 * of a panel, checks that it closes, then waits until the adapter's ids match the list the server
 * sends for the new query. The shared query parameters are reset before and after each test.
 * RxJava errors that reach the global handler are collected, so a test can assert on them.
 */
package cd.apache.yballsport.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.SportSession;
import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.ui.activity.MainActivity;
import cd.apache.yballsport.ui.activity.SportDetailActivity;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseFragmentTest {
    /**
     * Errors that RxJava passes to its global handler are kept here, so a test can assert that
     * none occurred.
     */
    private final List<Throwable> errors = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        // The query parameters live in SportSession and are shared across tests, so one test's
        // picks would otherwise carry into the next; tearDown clears them again.
        SportSession.resetQueryParams();
        RxJavaPlugins.setErrorHandler(errors::add);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default handling, so this test's errors list stops receiving errors
        // once the test ends.
        RxJavaPlugins.reset();
        SportSession.resetQueryParams();
    }

    private static ChooseFragment discoveryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 of the main screen's fragment list is the discovery tab.
        return (ChooseFragment) main.fragments.get(1);
    }

    /** Taps a filter tab, then the row of its panel; waits for the list the server then sends. */
    private static void pick(ChooseFragment tab, View filter, int panel, int row, String ids) {
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.dropDownMenu.isOpen());
        // The tests pass panel 0 with fdCdSelect, 1 with fdCdType and 2 with fdCdOrder, so the
        // index picks that filter's panel fragment.
        RecyclerView rows = tab.fragments.get(panel).getView().findViewById(R.id.fss_lv_view);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertFalse(tab.dropDownMenu.isOpen());
        // ids is the space-separated list the server should send after this pick, so the wait also
        // covers the request's round trip.
        TestSupport.await(() -> ids(tab).equals(ids));
    }

    private static String ids(ChooseFragment tab) {
        StringBuilder ids = new StringBuilder();
        for (SportBean bean : tab.adapter.items) {
            // Ids are joined with single spaces and no trailing space, for example "1001 1002".
            ids.append(ids.length() > 0 ? " " : "").append(bean.getF_Gjid());
        }
        return ids.toString();
    }

    @Test
    public void discoveryTabPagesFiltersAndOpensAVenue() {
        ChooseFragment tab = discoveryTab();
        TestSupport.await(() -> ids(tab).equals("1001 1002 1003 1004 1005 1006 1007 1008 1009 1010"));
        RecyclerView list = tab.fdRvCollect.getRecyclerView();
        // Scrolling to position 10, one past the ten loaded rows, makes the list ask for the
        // second page; two seconds of looper time let the smooth scroll finish.
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.await(() -> tab.adapter.getItemCount() == 20);

        // A type pick restarts from page one, so the twenty loaded rows are replaced by the four
        // the server returns.
        pick(tab, tab.fdCdType, 1, 3, "1010 1011 1012 1013");
        // Row 1 now holds venue 1011, and tapping its id_dandan_tv view starts the detail screen
        // with the venue as JSON under the SportBean extra.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_dandan_tv).performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("上海静安游泳中心",
                new Gson().fromJson(detail.getStringExtra("SportBean"), SportBean.class).getF_Title());
    }

    @Test
    public void filtersMapToTheQueryAndEachPickRestartsFromPageOne() {
        ChooseFragment tab = discoveryTab();
        TestSupport.await(() -> tab.adapter.getItemCount() == 10);
        pick(tab, tab.fdCdSelect, 0, 1, "1001 1007 1010 1014 1018 1022");
        // Order rows 2 and 1 return the same six venues in two different orders, and each pick
        // replaces the list rather than appending to it.
        pick(tab, tab.fdCdOrder, 2, 2, "1018 1001 1010 1007 1022 1014");
        pick(tab, tab.fdCdOrder, 2, 1, "1014 1022 1007 1010 1001 1018");
        // Type row 3 narrows the six venues to 1010; type row 0 then widens them back, still in
        // the order chosen last.
        pick(tab, tab.fdCdType, 1, 3, "1010");
        pick(tab, tab.fdCdType, 1, 0, "1014 1022 1007 1010 1001 1018");
        pick(tab, tab.fdCdOrder, 2, 0, "1001 1007 1010 1014 1018 1022");
        // Select row 0 together with order row 0 gives back the unfiltered first page of ten.
        pick(tab, tab.fdCdSelect, 0, 0, "1001 1002 1003 1004 1005 1006 1007 1008 1009 1010");
        pick(tab, tab.fdCdSelect, 0, 5, "1004 1012 1020 1026");
        // Select row 5 also leaves the shared query parameters holding the expected city.
        assertEquals("深圳", SportSession.getQueryParams().city);
    }

    @Test
    public void aDiscoveryTabOfAnEarlierMainScreenLeavesFilterPicksAlone() {
        // A main screen is built and fully torn down first; a pick on the newer screen's tab must
        // then leave no error in the RxJava handler.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ChooseFragment tab = discoveryTab();
        TestSupport.await(() -> tab.adapter.getItemCount() == 10);
        pick(tab, tab.fdCdType, 1, 3, "1010 1011 1012 1013");
        // Comparing against an empty list makes a failure print the collected errors.
        assertEquals(Arrays.asList(), errors);
    }
}
