/*
 * Robolectric test of the main screen's four tabs and its launch counting. Tapping a tab's label
 * parent must leave exactly one fragment resumed and swap that tab's icon to its selected
 * drawable. Each launch must raise the "LAUNCH_NUM" preference and send a launch log to the test
 * server. It reads that log, with F_Times equal to the count and the stored user id, from
 * TestSupport.server().launchLogs().
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.UserPrefs;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.LogParams;
import cd.apache.yballsport.ui.fragment.ChooseFragment;
import cd.apache.yballsport.ui.fragment.HomeFragment;
import cd.apache.yballsport.ui.fragment.MineFragment;
import cd.apache.yballsport.ui.fragment.RecodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class, new Intent("cd.apache.yballsport.mainpage")).setup().get();
    }

    /** The last view showing the given text under root (the bar comes after the pages), or null. */
    private static View find(View root, String text) {
        // The root is tested before its children, so a matching TextView inside a matching group
        // is never reached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private LogParams awaitLog(List<LogParams> logs, int from, String times) {
        // Only entries from index from onward are searched, which ignores logs present before the
        // test. F_Times is compared as a string.
        TestSupport.await(() -> logs.subList(from, logs.size()).stream().anyMatch(l -> times.equals(l.F_Times)));
        return logs.subList(from, logs.size()).stream().filter(l -> times.equals(l.F_Times)).findFirst().get();
    }

    @Test
    public void tabsSwitchFragmentsAndEachLaunchIsCountedAndLogged() {
        List<LogParams> logs = TestSupport.server().launchLogs();
        // Records the log count before launching, so the awaitLog calls match only this test's
        // logs.
        int before = logs.size();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A stored bean with F_UserId "u7" is the user id the launch log must carry.
        UserPrefs.put(app, "login_beans", "{\"F_UserId\":\"u7\"}");
        MainActivity main = launch();

        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(1) instanceof ChooseFragment);
        assertTrue(main.fragments.get(2) instanceof RecodeFragment);
        assertTrue(main.fragments.get(3) instanceof MineFragment);
        String[] tabs = {"首页", "精选", "运动打卡", "我的"};
        // Visits tabs 3, 1, 2 and 0, so each tab is selected exactly once.
        for (int i : new int[]{3, 1, 2, 0}) {
            ((View) find(main.navigationBar, tabs[i]).getParent()).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(main.fragments.get(i).isResumed());
            assertEquals(1, main.fragments.stream().filter(Fragment::isResumed).count());
            for (int tab = 0; tab < tabs.length; tab++) {
                // The icon is the tab item's first child. It must come from selectedIcons for the
                // current tab and from normalIcons for every other tab, compared by the resource
                // id the drawable was created from.
                ImageView icon = (ImageView) ((ViewGroup) find(main.navigationBar, tabs[tab]).getParent()).getChildAt(0);
                assertEquals((tab == i ? main.selectedIcons : main.normalIcons)[tab],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        // The first launch sets the count to 1, and its log carries F_Times "1". The second launch
        // makes it 2 with F_Times "2".
        assertEquals(1, UserPrefs.get(app, "LAUNCH_NUM", 0));
        LogParams log = awaitLog(logs, before, "1");
        assertEquals("cd.apache.yballsport", log.F_Package);
        assertEquals("u7", log.F_UserId);

        launch();
        assertEquals(2, UserPrefs.get(app, "LAUNCH_NUM", 0));
        awaitLog(logs, before, "2");
    }
}
