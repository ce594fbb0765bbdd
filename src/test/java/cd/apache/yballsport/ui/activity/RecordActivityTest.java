/*
 * Checks that one saved check-in record shows as a single visible row when the record screen
 * opens.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cd.apache.yballsport.net.bean.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void listsCheckIns() {
        // The record is saved before the screen starts, so the list must contain it on first load.
        new RecordBean("跑步", null, System.currentTimeMillis()).save();
        RecordActivity screen = Robolectric.setupActivity(RecordActivity.class);
        assertEquals(View.VISIBLE, screen.itRvType.getRecyclerView().getVisibility());
        assertEquals(1, screen.itRvType.getRecyclerView().getAdapter().getItemCount());
    }
}
