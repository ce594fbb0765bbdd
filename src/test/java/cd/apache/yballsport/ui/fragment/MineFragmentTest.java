/*
 * Checks the account tab of the main screen, opened at index 3 through RecodeFragmentTest's
 * openTab helper, with or without a saved login. The counts of browsed venues and check-in days
 * come from saved rows. The tab updates them when a BrowserMsg or RecordMsg is posted on the
 * default EventBus. The started helper taps a view, lets the main looper run and returns the class
 * name of the screen that was started.
 */
package cd.apache.yballsport.ui.fragment;

import static cd.apache.yballsport.ui.fragment.RecodeFragmentTest.click;
import static cd.apache.yballsport.ui.fragment.RecodeFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.BrowserMsg;
import cd.apache.yballsport.net.bean.RecordBean;
import cd.apache.yballsport.net.bean.RecordMsg;
import cd.apache.yballsport.ui.activity.AboutUsActivity;
import cd.apache.yballsport.ui.activity.BrowserActivity;
import cd.apache.yballsport.ui.activity.LoginActivity;
import cd.apache.yballsport.ui.activity.MainActivity;
import cd.apache.yballsport.ui.activity.RecordActivity;
import cd.apache.yballsport.ui.activity.SettingActivity;
import cd.apache.yballsport.ui.activity.SuggestionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity main;

    /**
     * The main screen is kept in a field, so started can read the activities it launched.
     */
    private MineFragment open(boolean login) {
        main = openTab(3, login);
        return (MineFragment) main.fragments.get(3);
    }

    private String started(View view) {
        click(view);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsAccountCountsDialogAndMenus() {
        new BrowserBean().save();
        // One browsed venue and one check-in dated now are saved before the tab opens, so its
        // first counts are 1 and one day.
        new RecordBean("跑步", null, System.currentTimeMillis()).save();
        MineFragment mine = open(true);
        // The masked number comes from the mobile number that openTab saves with the login.
        assertEquals("139****0000", mine.tvName.getText().toString());
        assertEquals("1", mine.tvBrowserNum.getText().toString());
        assertEquals("1天", mine.tvRecordNum.getText().toString());
        // The count is checked right after the post with no looper run in between, so the tab must
        // reload during the post itself, giving 2.
        new BrowserBean().save();
        EventBus.getDefault().post(new BrowserMsg());
        assertEquals("2", mine.tvBrowserNum.getText().toString());
        // A record dated 86,400,000 ms earlier, one day back, counts as a second day.
        new RecordBean("游泳", null, System.currentTimeMillis() - 86_400_000L).save();
        EventBus.getDefault().post(new RecordMsg());
        assertEquals("2天", mine.tvRecordNum.getText().toString());

        // When the user is logged in, tapping the header starts no screen.
        click(mine.ivHeader);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The update menu shows a dialog with the expected text, and its ok button closes it.
        click(mine.menuUpdate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前软件版本为最新版本，无需更新",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        click(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());

        // Each remaining entry opens its own screen; the record entry and the recorder menu both
        // lead to RecordActivity.
        assertEquals(BrowserActivity.class.getName(), started(mine.itBrowser));
        assertEquals(RecordActivity.class.getName(), started(mine.itRecord));
        assertEquals(SuggestionActivity.class.getName(), started(mine.menuFeedback));
        assertEquals(AboutUsActivity.class.getName(), started(mine.menuAboutMe));
        assertEquals(RecordActivity.class.getName(), started(mine.menuRecorder));
        assertEquals(SettingActivity.class.getName(), started(mine.menuSettings));
    }

    @Test
    public void loggedOutHeaderOpensLogin() {
        MineFragment mine = open(false);
        assertEquals("请点击头像登录", mine.tvName.getText().toString());
        // When the user is logged out, the header opens the login screen and the main screen
        // finishes itself.
        assertEquals(LoginActivity.class.getName(), started(mine.ivHeader));
        assertTrue(main.isFinishing());
    }
}
