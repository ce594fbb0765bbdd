/*
 * Robolectric tests of the launcher screen. On first run it shows a policy dialog, and agreeing
 * leads to a three-page guide. The guide's last button starts login or main through an implicit
 * intent, depending on "is_login". On later runs it goes straight to login or main. "is_first" in
 * UserPrefs holds the first-run state, which agreeing and finishing the guide clears and
 * disagreeing leaves. launch() also checks that the package's launcher intent resolves to
 * SplashActivity.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.UserPrefs;
import cd.apache.yballsport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does. */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The activity an implicit intent the app started resolves to. */
    private String target(Intent intent) {
        // MATCH_DEFAULT_ONLY resolves the intent the way a startActivity call with the default
        // category would.
        return app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
    }

    @Test
    public void firstRunAgreeThenGuideOpensLogin() {
        SplashActivity splash = launch();
        Dialog policy = ShadowDialog.getLatestDialog();
        // The back key must not dismiss the policy dialog.
        policy.onBackPressed();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_ok).performClick();
        ViewPager pager = splash.guidePager;
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to the third and last page, without animation, where the guide's start
        // button sits.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.id_fragment_three_guide_btn).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Login is reached by its action, not by class, so the manifest filter is checked through
        // target().
        assertEquals("cd.apache.yballsport.login", next.getAction());
        assertEquals(LoginActivity.class.getName(), target(next));
        assertTrue(splash.isFinishing());
        assertFalse((Boolean) UserPrefs.get(app, "is_first", true));
    }

    @Test
    public void policyLinksOpenPagesAndDisagreeFinishes() {
        SplashActivity splash = launch();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc);
        // The policy text holds exactly two links. The first opens UserPrivacyActivity and the
        // second opens PrivacyActivity.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(desc);
        assertEquals(UserPrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(desc);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Disagreeing finishes the screen without setting up the guide and leaves "is_first" unset
        // or true.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_browser).performClick();
        assertTrue(splash.isFinishing());
        assertNull(splash.guidePager.getAdapter());
        assertTrue((Boolean) UserPrefs.get(app, "is_first", true));
    }

    @Test
    public void loginStateChoosesTheNextScreen() {
        // first run, already logged in: the guide ends on the main page
        UserPrefs.put(app, "is_login", true);
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        splash.guidePager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.id_fragment_three_guide_btn).performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));

        // later launches show neither the policy nor the guide
        ShadowDialog.reset();
        splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // With the first run done, the screen starts MainActivity by class and finishes without
        // showing a dialog.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        UserPrefs.put(app, "is_login", false);
        splash = launch();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
