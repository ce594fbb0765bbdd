/*
 * Tests CommonUtils: a verification-code countdown on Robolectric's paused main looper, where
 * idleFor advances virtual time, plus the phone, email and MD5 rules.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void countdownDisablesThenRestoresTheButton() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        CommonUtils.startCountdown(new WeakReference<>(button), "获取验证码", 60, 1);
        // The first tick runs straight away, showing 60s and disabling the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", button.getText().toString());
        // 30 plus 31 seconds passes the full 60, so the original text returns and the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void phoneEmailAndMd5Rules() {
        assertTrue(CommonUtils.isPhone("13900000000") && CommonUtils.isPhone("19912345678"));
        // Rejects null, empty, a 12 prefix, ten or twelve digits and a trailing letter. Each
        // failing input doubles as the assertion message.
        for (String no : new String[]{null, "", "12900000000", "1390000000", "139000000001", "1390000000a"}) {
            assertFalse(no, CommonUtils.isPhone(no));
        }
        assertTrue(CommonUtils.isEmail("li.wei-1@mail.example.cn"));
        for (String no : new String[]{null, "a@b", "a@b.c", "@b.cn", "a b@c.cn", "a..b@c.cn"}) {
            assertFalse(no, CommonUtils.isEmail(no));
        }
        // This is the lowercase hex of the standard MD5 test vector. An empty input yields an
        // empty string rather than a digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5("abc"));
        assertEquals("", CommonUtils.md5(""));
    }
}
