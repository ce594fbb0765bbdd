/*
 * Checks the browsing-history screen. With no saved rows its list is hidden; with two venues saved
 * through BrowserBean.save() it lists both. Tapping one opens SportDetailActivity with that
 * venue's JSON, and the back icon finishes the screen.
 */
package cd.apache.yballsport.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.SportBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void listsHistoryOrEmptyAndOpensVenue() {
        BrowserActivity empty = Robolectric.setupActivity(BrowserActivity.class);
        // No history rows exist yet, so the list is set to GONE.
        assertEquals(View.GONE, empty.itRvType.getRecyclerView().getVisibility());

        Gson gson = new Gson();
        for (String id : new String[]{"11", "12"}) {
            // a row as the venue screen saves it: the venue's JSON read as a BrowserBean
            gson.fromJson("{\"F_Gjid\":\"" + id + "\",\"F_Title\":\"馆" + id
                    + "\",\"F_Showpic\":\"http://x/imagesnew/default.jpg\"}", BrowserBean.class).save();
        }
        BrowserActivity screen = Robolectric.setupActivity(BrowserActivity.class);
        // This drains the main looper so work the screen posted runs before the list is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = screen.itRvType.getRecyclerView();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds venue 12, the second row saved, so rows appear in the order they were
        // saved.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_dandan_tv).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The venue reaches the detail screen as JSON under the SportBean extra.
        assertEquals("12", gson.fromJson(intent.getStringExtra("SportBean"), SportBean.class).getF_Gjid());
        screen.findViewById(R.id.it_iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
