/*
 * Tests the check-in tab of the main screen and holds two helpers that MineFragmentTest also
 * imports. openTab prepares the stub server, the storage permissions and an optional saved login,
 * then builds the main screen and taps a bottom tab. click taps a view and runs the main looper.
 * The tests cover the login gate, the status-bar padding of the tab titles, a check-in saved
 * yesterday, and a full check-in with a photo picked through ImagesActivity over
 * MediaStoreFixture. After a check-in, its effects are followed through the saved row, the tab's
 * texts, the calendar's marked day and the account tab's count.
 */
package cd.apache.yballsport.ui.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.UserPrefs;
import apache.rio.kluas_base.bean.LoginBeans;
import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.RecordBean;
import apache.rio.kluas_base.base.BaseFragment;
import cd.apache.yballsport.ui.activity.LoginActivity;
import cd.apache.yballsport.ui.activity.MainActivity;
import cd.apache.yballsport.widget.image.MediaStoreFixture;
import cd.apache.yballsport.widget.image.activity.ImagesActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecodeFragmentTest {

    private MainActivity main;

    /**
     * Opens a tab of the main screen (the storage permissions granted, as a user would), logged in
     * as LoginActivity saves it, or not.
     */
    static MainActivity openTab(int tab, boolean login) {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The login is written to UserPrefs before the activity is built, so the screen starts
        // logged in; only the mobile number is set on the saved beans.
        if (login) {
            LoginBeans beans = new LoginBeans();
            beans.setF_Mobile("13900000000");
            UserPrefs.put(app, "is_login", true);
            UserPrefs.put(app, "login_beans", new Gson().toJson(beans));
        }
        // The tab buttons are the children of the navigation bar's second child, and tab is the
        // index among them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(tab).performClick();
        // Runs the tab switch's pending work before the caller reads the fragment.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private RecodeFragment open(boolean login) {
        // Index 2 is the check-in tab, both in the bar and in the fragment list.
        main = openTab(2, login);
        return (RecodeFragment) main.fragments.get(2);
    }

    /** A tap, then the main looper runs, as between a user's taps (ButterKnife's clicks wait for it). */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String toast() {
        // Only the most recent toast is read, so each check has to follow the tap that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void notLoggedInOpensLogin() {
        RecodeFragment tab = open(false);
        // When the user is logged out, the record button opens login, finishes the main screen and
        // leaves the check-in form hidden.
        click(tab.itGorecord);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(View.GONE, tab.itAddRecord.getVisibility());
    }

    @Test
    public void tabTitlesSitBelowTheStatusBar() {
        main = openTab(0, false);
        // The height must be positive, or equal padding would prove nothing about the first three
        // tabs' status_bar views.
        int height = BaseFragment.getStatusBarHeight(main);
        assertTrue(height > 0);
        for (int tab = 0; tab < 3; tab++) {
            ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(tab).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(height, main.fragments.get(tab).getView().findViewById(R.id.status_bar).getPaddingTop());
        }
    }

    @Test
    public void yesterdaysCheckInLeavesTodayOpen() {
        // The check-in is dated one calendar day back, and Calendar arithmetic handles month
        // starts; today must still be open and the form able to show.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        new RecordBean("游泳", null, yesterday.getTimeInMillis()).save();
        RecodeFragment tab = open(true);
        assertEquals("今日还没有打卡哦！", tab.tvNotify.getText().toString());
        assertEquals("打卡", tab.tvRecord.getText().toString());
        click(tab.itGorecord);
        assertEquals(View.VISIBLE, tab.itAddRecord.getVisibility());
    }

    @Test
    public void checksInOnceADayWithPhotoAndTheme() throws Exception {
        // The media store holds a single picture, and the saved check-in must record its path.
        String photo = MediaStoreFixture.images("run.png").get(0);
        RecodeFragment tab = open(true);
        MineFragment mine = (MineFragment) main.fragments.get(3);
        assertEquals("今日还没有打卡哦！", tab.tvNotify.getText().toString());
        click(tab.itGorecord);
        assertEquals(View.VISIBLE, tab.itAddRecord.getVisibility());
        // Without a photo, the ok button only shows a toast and saves nothing.
        click(tab.btnOk);
        assertEquals("请添加照片，再打卡", toast());

        click(tab.ivImg);
        // The picker is built from the intent the tab started, so its choice goes back to the tab
        // as it would after a real launch.
        ImagesActivity picker = Robolectric.buildActivity(ImagesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> picker.mAdapter.getItemCount() == 1);
        click(picker.itRvRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check));
        click(picker.asTvSend);
        // Sending finishes the picker on its own schedule, so the test waits for that before it
        // uses the tab again.
        TestSupport.await(picker::isFinishing);
        // A theme made only of spaces is refused in the same way as an empty one.
        tab.dialogContent.setText("  ");
        click(tab.btnOk);
        assertEquals("请添加运动主题，再打卡", toast());
        tab.dialogContent.setText("跑步");
        click(tab.btnOk);

        // The only saved row holds the picked path and the entered theme.
        RecordBean saved = LitePal.findAll(RecordBean.class).get(0);
        assertEquals(photo, saved.getImagePath());
        assertEquals("跑步", saved.getTitle());
        assertEquals(View.GONE, tab.itAddRecord.getVisibility());
        // After the check-in the tab shows one day, the done mark and one item in its type list,
        // and the account tab shows one day.
        assertEquals("已签到1天，继续加油！", tab.tvNotify.getText().toString());
        assertEquals("已打卡", tab.tvRecord.getText().toString());
        assertEquals(1, tab.itRvType.getRecyclerView().getAdapter().getItemCount());
        assertEquals("1天", mine.tvRecordNum.getText().toString());
        List<String> marked = new ArrayList<>();
        // Only today's calendar cell is selected; on the 17th of a month, for example, the list is
        // [17].
        for (TextView day : tab.calendar.mDayViews) {
            if (day.isSelected()) {
                marked.add(day.getText().toString());
            }
        }
        Calendar now = Calendar.getInstance();
        assertEquals("[" + now.get(Calendar.DAY_OF_MONTH) + "]", marked.toString());

        // A second tap on the same day is refused with a toast, and the form stays hidden.
        click(tab.itGorecord);
        assertEquals("今天已打卡，明天请继续保持！", toast());
        assertEquals(View.GONE, tab.itAddRecord.getVisibility());

        // ivLast and ivNext step the title one month back and forward, written as year-month with
        // months counted from 1, for example 2019-1.
        click(tab.ivLast);
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), tab.title.getText().toString());
        click(tab.ivNext);
        now.add(Calendar.MONTH, 1);
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), tab.title.getText().toString());
    }
}
