/*
 * Robolectric tests drive the login screen through its phone and code fields and its buttons,
 * after calling TestSupport.server() for each test. The code the screen "sends" is read back from
 * log entries under the tag "SMSSDK". A successful login is checked by three things: MainActivity
 * is started, the screen is finishing, and a LoginBeans JSON is stored in UserPrefs. Each test
 * gets a fresh screen from start() and ends it in close(). click() idles the main looper so that
 * work posted by a tap has run before the asserts.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import apache.rio.kluas_base.bean.LoginBeans;
import app.util.UserPrefs;
import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Application context used to read the login state and the stored login bean from UserPrefs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> screen;
    private LoginActivity login;

    @Before
    public void start() {
        TestSupport.server();
        // The intent carries the action "cd.apache.yballsport.login". setup() takes the activity
        // through create, start and resume.
        screen = Robolectric.buildActivity(LoginActivity.class, new Intent("cd.apache.yballsport.login")).setup();
        login = screen.get();
    }

    @After
    public void close() {
        // Ends the screen's lifecycle so no live activity carries over into the next test.
        screen.pause().stop().destroy();
    }

    /** The code the SMS stand-in "sent" last. */
    private static String lastCode() {
        // Takes the newest SMSSDK entry and throws if there is none. The greedy ".*: " removes
        // everything up to the last ": ", so a message "code: 1234" yields "1234".
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        return sms.get(sms.size() - 1).msg.replaceAll(".*: ", "");
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the main screen and returns the login the app saved. */
    private LoginBeans awaitMain() {
        // peek waits without consuming the recorded start; the getNext call below consumes it, so
        // a later peek only sees a further start.
        TestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(UserPrefs.isLogin(app));
        // Parses the JSON stored under "login_beans". The default "" would make Gson return null.
        return new Gson().fromJson((String) UserPrefs.get(app, "login_beans", ""), LoginBeans.class);
    }

    @Test
    public void smsCodeLogsInAndOpensMain() {
        login.alEtPhone.setText("13812345678");
        click(R.id.al_btn_code);
        assertFalse(login.alBtnCode.isEnabled());
        // The countdown begins at 60 seconds and disables the code button while it runs.
        assertEquals("60s", login.alBtnCode.getText().toString());
        String code = lastCode();

        // Builds a wrong code that keeps four digits, e.g. "1234" becomes "1235" and "9999" wraps
        // to "0000", so it never equals the sent code.
        login.alEtPsw.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(R.id.al_btn_login);
        TestSupport.await(() -> "登录异常，请换其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPrefs.isLogin(app));

        login.alEtPsw.setText(code);
        click(R.id.al_btn_login);
        LoginBeans saved = awaitMain();
        assertEquals("13812345678", saved.F_Mobile);
        assertTrue(saved.F_Token.length() > 0);

        // Moving the clock on by 60 seconds ends the countdown, which re-enables the button and
        // restores its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.alBtnCode.isEnabled());
        assertEquals("获取验证码", login.alBtnCode.getText().toString());
    }

    @Test
    public void eachSubmitLogsInOnceForThisScreensNumber() throws Exception {
        // A second screen asks for a code for another number and is destroyed. This screen's login
        // must not succeed with that request.
        ActivityController<LoginActivity> earlier = Robolectric.buildActivity(LoginActivity.class).setup();
        earlier.get().alEtPhone.setText("13811110000");
        earlier.get().findViewById(R.id.al_btn_code).performClick();
        ShadowLooper.idleMainLooper();
        earlier.pause().stop().destroy();

        login.alEtPhone.setText("13822220000");
        // "0000" is submitted before this screen has requested any code, so it must fail.
        login.alEtPsw.setText("0000");
        click(R.id.al_btn_login);
        TestSupport.await(() -> "登录异常，请换其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.al_btn_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The second request after the 60-second wait is the code lastCode() returns.
        click(R.id.al_btn_code);
        login.alEtPsw.setText(lastCode());
        click(R.id.al_btn_login);
        assertEquals("13822220000", awaitMain().F_Mobile);
        // The pause lets a late second login response arrive. Neither screen may then start
        // another activity.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(shadowOf(earlier.get()).peekNextStartedActivity());
    }

    @Test
    public void aTestAccountSetForTheRunSkipsSmsAndNoneIsBuiltIn() {
        login.alEtPhone.setText("13900000000");
        login.alEtPsw.setText("1823");
        click(R.id.al_btn_login);
        TestSupport.await(() -> "登录异常，请换其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPrefs.isLogin(app));

        // With this phone and code pair set as system properties, the same pair that failed above
        // logs in. The finally block clears both properties so later tests don't see them.
        System.setProperty("login.test.phone", "13900000000");
        System.setProperty("login.test.code", "1823");
        try {
            click(R.id.al_btn_login);
            assertEquals("13900000000", awaitMain().F_Mobile);
        } finally {
            System.clearProperty("login.test.phone");
            System.clearProperty("login.test.code");
        }
        // The accepted pair logged in without any code being requested through SMSSDK.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
    }

    @Test
    public void inputChecksStopBeforeSmsAndSkipOpensMain() {
        // The code button checks the phone before sending. An empty number and "12345678901" each
        // give a toast, and the countdown does not start.
        click(R.id.al_btn_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.alEtPhone.setText("12345678901");
        click(R.id.al_btn_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.alBtnCode.isEnabled());

        login.alEtPhone.setText("");
        // The login button reports problems as field errors instead: an empty phone, a 10-digit
        // phone, then a valid phone with no code.
        click(R.id.al_btn_login);
        assertEquals("手机号不可为空", login.alEtPhone.getError().toString());
        login.alEtPhone.setText("1381234567");
        click(R.id.al_btn_login);
        assertEquals("请输入正确的手机号", login.alEtPhone.getError().toString());
        login.alEtPhone.setText("13812345678");
        click(R.id.al_btn_login);
        assertEquals("验证码不可为空", login.alEtPsw.getError().toString());
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // Skip opens the main screen without storing any login.
        click(R.id.it_tv_jump);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(UserPrefs.isLogin(app));
    }
}
