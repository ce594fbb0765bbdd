/*
 * Starts the about screen with Robolectric and checks that its version label reads 版本号：1.0.0. It
 * then taps the back icon and expects the screen to finish.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cd.apache.yballsport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionAndGoesBack() {
        AboutUsActivity screen = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("版本号：1.0.0", ((TextView) screen.findViewById(R.id.about_tv_version)).getText().toString());
        screen.findViewById(R.id.it_iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
