/*
 * Robolectric tests of the settings screen's delete-account and log-out items. A login is faked by
 * writing "is_login" and the bean JSON straight into UserPrefs. For delete-account, the bean comes
 * from a real login through SportRepository against the test server. tapAndConfirm taps an item
 * and, only while logged in, presses the confirm dialog's OK button. The tests check the local
 * database wipe, the login state and the toast shown for each case.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import apache.rio.kluas_base.bean.LoginBeans;
import app.api.SportRepository;
import app.net.BaseObserver;
import app.util.UserPrefs;

import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.RecordBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private void logIn(LoginBeans user) {
        UserPrefs.put(app, "is_login", true);
        UserPrefs.put(app, "login_beans", new Gson().toJson(user));
    }

    private void tapAndConfirm(SettingActivity activity, int item) {
        activity.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
        // When logged out no dialog is expected, so the tap alone must produce the toast.
        if (UserPrefs.isLoggedIn()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        }
    }

    @Test
    public void deleteAccountDeletesOnServerThenWipesLocalData() {
        TestSupport.server();
        // A one-element array lets the anonymous observer hand the server's bean back to the test.
        LoginBeans[] user = new LoginBeans[1];
        // Logs in through the repository with type 0 and a mobile number, so the account being
        // deleted exists on the server.
        SportRepository.login(0, "{\"F_Mobile\":\"13700000013\"}", new BaseObserver<BaseModel<LoginBeans>>() {
            @Override
            public void onNext(BaseModel<LoginBeans> model) {
                user[0] = model.getData();
            }
        });
        TestSupport.await(() -> user[0] != null);
        logIn(user[0]);
        // Local rows that deleting the account must remove.
        new RecordBean("run", "/p.png", 0L).save();
        new BrowserBean().save();

        tapAndConfirm(Robolectric.setupActivity(SettingActivity.class), R.id.item_destory);
        // The local wipe is checked with no wait, while the logged-in state only clears after the
        // server's response.
        assertEquals(0, LitePal.count(RecordBean.class));
        assertEquals(0, LitePal.count(BrowserBean.class));
        TestSupport.await(() -> !UserPrefs.isLoggedIn()); // only on the server's success
        assertEquals("已注销账户，下次进入需要再次注册登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutIsLocalThenBothItemsSayNotLoggedIn() {
        // No server is started here: logging out must work entirely locally.
        LoginBeans user = new LoginBeans();
        user.setF_UserId("7");
        logIn(user);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

        tapAndConfirm(activity, R.id.item_logout);
        assertFalse(UserPrefs.isLoggedIn());
        assertNull(UserPrefs.getUserId());
        assertEquals("已退出登录，下次进入需要再次登录", ShadowToast.getTextOfLatestToast());

        for (int item : new int[]{R.id.item_logout, R.id.item_destory}) {
            // Resetting toasts ensures the toast checked comes from this tap.
            ShadowToast.reset();
            tapAndConfirm(activity, item);
            assertEquals("当前处于未登录状态", ShadowToast.getTextOfLatestToast());
        }
    }
}
