/*
 * Robolectric tests that lay each adapter wrapper out in a real RecyclerView inside a throwaway
 * activity and check what a user would see. Each test wraps the same three-row adapter over the
 * shared items list and shows it through show(). It then acts on the children with clicks, state
 * changes or drag()'s synthetic touch stream, and checks items, the calls log or the rendered
 * texts. idle() advances the main looper so that posted layout, long-press and animation work
 * actually runs.
 */
package com.yl.recyclerview.wrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yl.recyclerview.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
    /**
     * The adapter that every wrapper wraps. It tags each row with the view type it was created for
     * (7 at position 1, 0 elsewhere), so getTag() shows whether a wrapper forwarded the wrapped
     * types. Each row is a fixed 100 px high, so drag distances map onto rows.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        public int getItemViewType(int position) {
            return position == 1 ? 7 : 0;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            TextView row = new TextView(activity);
            row.setTag(type);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        public int getItemCount() {
            return items.size();
        }
    };
    private final List<String> calls = new ArrayList<>();

    /**
     * Setting the list as content and idling once lets the layout pass run, so children exist
     * before a test calls getChildAt.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, int spans) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, spans));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle(0);
        return list;
    }

    /**
     * Moves the Robolectric main-looper clock forward by millis and runs every task that falls due
     * in that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Joins the children's texts in layout order, writing # for any child that is not a TextView;
     * e.g. two headers, three rows and a footer give ##abc#.
     */
    private static String texts(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            shown.append(child instanceof TextView ? ((TextView) child).getText() : "#");
        }
        return shown.toString();
    }

    /** A finger down on a row, held, moved by (dx, dy) in ten steps, lifted. */
    private static void drag(RecyclerView list, int row, long hold, float dx, float dy) {
        View child = list.getChildAt(row);
        float x = child.getX() + 50, y = child.getY() + 50;
        long down = SystemClock.uptimeMillis();
        // Twelve events: i = 0 is the down, 1 to 10 are moves at 0.1 to 1.0 of (dx, dy), and 11 is
        // the up at the full offset, since min(11, 10) caps the fraction at 1.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float moved = Math.min(i, 10) / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * moved, y + dy * moved, 0));
            // Waiting hold ms after the down lets a long press be recognised. The 16 ms between
            // moves spaces them about a frame apart.
            idle(i == 0 ? hold : 16);
        }
        idle(2000);
    }

    @Test
    public void clickWrapperReportsRowsClickedAndLongPressed() {
        ClickWrapper wrapper = new ClickWrapper(rows);
        wrapper.setOnItemClickListener((view, position) -> calls.add("click " + position));
        wrapper.setOnItemLongClickListener((view, position) -> calls.add("long " + position));
        RecyclerView list = show(wrapper, 1);
        // There are no headers here, so a child index equals its adapter position.
        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        assertEquals("[click 1, long 2]", calls.toString());
    }

    @Test
    public void clickDragAndSwipeWrappersKeepTheWrappedRowTypes() {
        for (RecyclerView.Adapter<?> wrapper : Arrays.asList(new ClickWrapper(rows),
                new DragAndDropWrapper(rows, items), new SwipeToDismissWrapper(rows, items))) {
            RecyclerView list = show(wrapper, 1);
            // The tags are the types onCreateViewHolder received, so 0, 7, 0 means the wrapper
            // passed the wrapped getItemViewType through.
            assertEquals(Arrays.asList(0, 7, 0), Arrays.asList(list.getChildAt(0).getTag(),
                    list.getChildAt(1).getTag(), list.getChildAt(2).getTag()));
        }
    }

    @Test
    public void dragAndDropMovesHeldRowDown() {
        DragAndDropWrapper wrapper = new DragAndDropWrapper(rows, items);
        RecyclerView list = show(wrapper, 1);
        wrapper.enableDragAndDrop(list);
        // Holds row a for 250 ms, then drags it 150 px, one and a half rows, down past b.
        drag(list, 0, 250, 0, 150);
        assertEquals("[b, a, c]", items.toString());
        assertEquals("bac", texts(list));
    }

    @Test
    public void headersComeFirstAndFootersLastAcrossTheWholeRow() {
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(rows);
        View header1 = new View(activity), header2 = new View(activity), footer = new View(activity);
        wrapper.addHeaderView(header1);
        wrapper.addHeaderView(header2);
        wrapper.addFooterView(footer);
        RecyclerView list = show(wrapper, 2);
        assertEquals("##abc#", texts(list));
        assertEquals(Arrays.asList(header1, header2, footer), Arrays.asList(list.getChildAt(0), list.getChildAt(1), list.getChildAt(5)));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // With two spans, position 1 (the second header) and position 5 (the footer) fill the
        // whole row, while positions 2 and 4 (rows a and c) take one span each.
        assertEquals("2 1 1 2", spans.getSpanSize(1) + " " + spans.getSpanSize(2) + " " + spans.getSpanSize(4) + " " + spans.getSpanSize(5));
    }

    @Test
    public void loadMoreFooterFollowsState() {
        LoadMoreWrapper wrapper = new LoadMoreWrapper(rows);
        RecyclerView list = show(wrapper, 1);
        ViewGroup footer = list.findViewById(R.id.rl_loading_footer);
        assertEquals("abc#", texts(list));
        // In the idle state the footer container is present but empty.
        assertEquals(0, footer.getChildCount());
        wrapper.changeState(wrapper.loadingState);
        // The footer is read only after idling, so that any work posted by changeState has run.
        idle(0);
        // In the loading layout, the text sits in the second child of the footer's first child.
        assertEquals(activity.getString(R.string.recyclerview_loading), ((TextView) ((ViewGroup) footer.getChildAt(0)).getChildAt(1)).getText());
        wrapper.changeState(wrapper.endState);
        idle(0);
        assertEquals(activity.getString(R.string.recyclerview_loading_end), ((TextView) footer.getChildAt(0)).getText());
        wrapper.changeState(wrapper.idleState);
        idle(0);
        assertEquals(0, footer.getChildCount());
    }

    @Test
    public void swipeRemovesRowUnlessAListenerTakesIt() {
        SwipeToDismissWrapper wrapper = new SwipeToDismissWrapper(rows, items);
        RecyclerView list = show(wrapper, 1);
        wrapper.enableSwipeToDismiss(list);
        // A rightward swipe, the full width of the list with no hold, on row b.
        drag(list, 1, 0, list.getWidth(), 0);
        assertEquals("[a, c]", items.toString());
        assertEquals("ac", texts(list));

        wrapper.setSwipeListener(position -> calls.add("swiped " + position));
        // With a listener set, the swipe on row 1 (now c) is only reported, and items stays
        // unchanged.
        drag(list, 1, 0, -list.getWidth(), 0);
        assertEquals("[swiped 1]", calls.toString());
        assertEquals("[a, c]", items.toString());
    }
}
