/*
 * Checks that UserPrefs.get chooses the stored type from its default. Absent keys return the
 * default, and each of String, int, boolean, float and long reads back what put stored.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import apache.rio.kluas_base.bean.LoginBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void readsByTheDefaultsTypeAndNullForOtherTypes() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("北京", UserPrefs.get(ctx, "city", "北京"));
        assertEquals(7, UserPrefs.get(ctx, "LAUNCH_NUM", 7));
        UserPrefs.put(ctx, "city", "上海");
        UserPrefs.put(ctx, "LAUNCH_NUM", 3);
        UserPrefs.put(ctx, "is_first", false);
        UserPrefs.put(ctx, "f", 1.5f);
        UserPrefs.put(ctx, "l", 9L);
        assertEquals("上海", UserPrefs.get(ctx, "city", ""));
        assertEquals(3, UserPrefs.get(ctx, "LAUNCH_NUM", 0));
        assertEquals(false, UserPrefs.get(ctx, "is_first", true));
        assertEquals(1.5f, UserPrefs.get(ctx, "f", 0f));
        assertEquals(9L, UserPrefs.get(ctx, "l", 0L));

        // The key holds plain JSON text, yet reading it with a LoginBeans default yields null
        // rather than a parsed object.
        UserPrefs.put(ctx, "login_beans", "{\"F_Mobile\":\"13812345678\"}");
        assertNull(UserPrefs.get(ctx, "login_beans", new LoginBeans()));
    }
}
