/*
 * Exercises the home tab of the main screen against the stub server. It covers the header and
 * first page of the newest venues, the taps that open a venue or a category screen, and paging
 * through a load-more footer. Paging is also tried with a failed request and with a request past
 * the end. setUp builds the screen and waits for the first eight venues, so every test starts from
 * that state. scrollToBottom asks for the next page, and the footer's state fields on
 * loadMoreWrapper tell a load in flight from an idle footer.
 */
package cd.apache.yballsport.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.ui.activity.MainActivity;
import cd.apache.yballsport.ui.activity.SportDetailActivity;
import cd.apache.yballsport.ui.activity.TypeActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** The stub server's venues, newest first. */
    private static final String NEWEST = "1018 1017 1025 1023 1012 1019 1006 1008 1016 1004 1022 1024 1010 1002 1015 1011 "
            + "1014 1001 1007 1020 1003 1009 1005 1013 1021 1026";

    private HomeFragment home;

    @Before
    public void setUp() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = (HomeFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments.get(0);
        TestSupport.await(() -> home.adapter.getItemCount() == 8);
    }

    private String ids() {
        StringBuilder ids = new StringBuilder();
        for (SportBean bean : home.adapter.items) {
            // A space follows every id, the last one included.
            ids.append(bean.getF_Gjid()).append(' ');
        }
        return ids.toString();
    }

    private void scrollToBottom() {
        NestedScrollView scroll = home.fhNsvScroll;
        // Going to the top first makes the jump to the bottom a real change of position, even when
        // the view already sits at the bottom.
        scroll.scrollTo(0, 0);
        // The bottom offset is the content's height minus the scroll view's own height.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
    }

    private Intent opened() {
        // Runs pending main-looper work, so the click's activity start has happened before the
        // next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsNewestVenuesLoadsMoreAndOpensVenuesAndCategories() {
        assertEquals(NEWEST.substring(0, 40), ids());
        // The header shows the newest venue, 1018, which tvDetail then opens.
        assertEquals("北京国贸健身中心", home.tvPlaceName.getText().toString());

        home.tvDetail.performClick();
        assertEquals("1018", new Gson().fromJson(opened().getStringExtra("SportBean"), SportBean.class).getF_Gjid());
        // Row 2 of the list is the third newest venue, 1025.
        home.itRvLyt.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = opened();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1025", new Gson().fromJson(detail.getStringExtra("SportBean"), SportBean.class).getF_Gjid());

        // The four category buttons are paired by index with the type_key extra that each
        // TypeActivity intent must carry.
        View[] buttons = {home.homeIcYmq, home.homeIcYy, home.homeItemTq, home.homeItemYwxl};
        String[] types = {"羽毛球", "游泳", "台球", "健身"};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            Intent type = opened();
            assertEquals(TypeActivity.class.getName(), type.getComponent().getClassName());
            assertEquals(types[i], type.getStringExtra("type_key"));
        }

        scrollToBottom();
        // Right after the scroll the footer is loading; it returns to idle once the second page of
        // eight venues has been added.
        assertEquals(home.loadMoreWrapper.loadingState, home.loadMoreWrapper.currentState);
        TestSupport.await(() -> home.adapter.getItemCount() == 16);
        assertEquals(NEWEST.substring(0, 80), ids());
        assertEquals(home.loadMoreWrapper.idleState, home.loadMoreWrapper.currentState);
    }

    @Test
    public void aFailedOrRefusedPageFreesTheFooterAndIsAskedAgain() {
        // With the server down the page request fails, and the footer must return to idle so a
        // later scroll can ask again. serverUp runs in finally, so a failed wait cannot leave the
        // server down for the rest of the test.
        TestSupport.serverDown();
        try {
            scrollToBottom();
            TestSupport.await(() -> home.loadMoreWrapper.currentState == home.loadMoreWrapper.idleState);
        } finally {
            TestSupport.serverUp();
        }
        // The retry brings venues 9 to 16, the second page, which shows that the failed attempt
        // did not move the page on.
        scrollToBottom();
        TestSupport.await(() -> home.adapter.getItemCount() == 16);
        assertEquals(NEWEST.substring(0, 80), ids());

        // Setting page back to 0 makes the next scroll ask for a page the list already holds; the
        // footer must settle idle with the list unchanged and still visible.
        home.page = 0;
        scrollToBottom();
        TestSupport.await(() -> home.loadMoreWrapper.currentState == home.loadMoreWrapper.idleState);
        assertEquals(NEWEST.substring(0, 80), ids());
        assertEquals(View.VISIBLE, home.itRvLyt.getRecyclerView().getVisibility());
    }

    @Test
    public void pagingRunsToTheLastVenueAndAPagePastItKeepsListAndHeader() {
        // Pages of eight venues bring the count to 16 and then 24, and the last page holds only
        // the two remaining venues, 26 in all.
        for (int count : new int[] {16, 24, 26}) {
            scrollToBottom();
            TestSupport.await(() -> home.adapter.getItemCount() == count);
        }
        String header = home.tvPlaceName.getText().toString();
        // One more scroll asks past the last venue; the footer must settle back to idle with the
        // list and the header text unchanged.
        scrollToBottom();
        TestSupport.await(() -> home.loadMoreWrapper.currentState == home.loadMoreWrapper.idleState);
        assertEquals(NEWEST + " ", ids());
        assertEquals(header, home.tvPlaceName.getText().toString());
    }
}
