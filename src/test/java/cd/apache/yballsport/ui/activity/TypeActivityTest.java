/*
 * Robolectric tests of the category list screen against the test server. open() passes the
 * category through TypeActivity.TYPE_KEY. The list's contents are read from adapter.items, joined
 * by ids(). Scrolling to the end makes loadMoreWrapper fetch the next page, and its state must
 * return to idleState afterwards. The tests cover the first page order, loading one more page,
 * failed or refused pages that keep the shown venues, opening a venue's detail, and a keyword with
 * no venues showing the empty view.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.SportBean;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static TypeActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class)
                .putExtra(TypeActivity.TYPE_KEY, type);
        return Robolectric.buildActivity(TypeActivity.class, intent).setup().get();
    }

    private static String ids(TypeActivity screen) {
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a space, so the string ends in a space, e.g. "1004 1002 ".
        for (SportBean bean : screen.adapter.items) {
            ids.append(bean.getF_Gjid()).append(' ');
        }
        return ids.toString();
    }

    @Test
    public void categoryListsItsVenuesByPriceLoadsMoreAndOpensAVenue() {
        TypeActivity screen = open("羽毛球");
        assertEquals("羽毛球", screen.itTvTitle.getText().toString());
        TestSupport.await(() -> screen.adapter.getItemCount() == 8);
        // The first page holds these eight venues in this fixed order.
        assertEquals("1004 1002 1007 1008 1006 1001 1003 1005 ", ids(screen));

        RecyclerView list = screen.itRvType.getRecyclerView();
        // Scrolling towards the footer and idling for two seconds triggers the next page, which
        // adds venue 1009.
        list.smoothScrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.await(() -> screen.adapter.getItemCount() == 9);
        assertEquals("1004 1002 1007 1008 1006 1001 1003 1005 1009 ", ids(screen));
        assertEquals(screen.loadMoreWrapper.idleState, screen.loadMoreWrapper.currentState);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first row opens SportDetailActivity with that venue's JSON, here venue 1004.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_dandan_tv).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("深圳南山羽毛球馆", new Gson().fromJson(detail.getStringExtra("SportBean"), SportBean.class).getF_Title());
    }

    /** Scrolls the list to its end and waits until the footer is idle again. */
    private static void loadMore(TypeActivity screen) {
        RecyclerView list = screen.itRvType.getRecyclerView();
        // Starting from the top means the smooth scroll below travels to the position just past
        // the last venue.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(screen.adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.await(() -> screen.loadMoreWrapper.currentState == screen.loadMoreWrapper.idleState);
    }

    @Test
    public void aFailedOrRefusedPageKeepsTheShownVenuesAndFreesTheFooter() {
        TypeActivity screen = open("羽毛球");
        TestSupport.await(() -> screen.adapter.getItemCount() == 8);
        // The server is restored in finally so later tests are not left without it.
        TestSupport.serverDown();
        try {
            loadMore(screen);
        } finally {
            TestSupport.serverUp();
        }
        assertEquals(View.VISIBLE, screen.itRvType.getRecyclerView().getVisibility());
        assertEquals(8, screen.adapter.getItemCount());

        // With page forced back to 0, the next load must also keep the eight shown venues and a
        // visible list.
        screen.page = 0;
        loadMore(screen);
        assertEquals(View.VISIBLE, screen.itRvType.getRecyclerView().getVisibility());
        assertEquals(8, screen.adapter.getItemCount());
    }

    @Test
    public void aKeywordWithoutVenuesShowsTheEmptyView() {
        TypeActivity screen = open("网球");
        ArrayList<View> empty = new ArrayList<>();
        TestSupport.await(() -> {
            // findViewsWithText appends to the same list on each poll, so the wait ends as soon as
            // any view shows the empty text.
            screen.itRvType.findViewsWithText(empty, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty();
        });
        assertEquals(View.GONE, screen.itRvType.getRecyclerView().getVisibility());
    }
}
