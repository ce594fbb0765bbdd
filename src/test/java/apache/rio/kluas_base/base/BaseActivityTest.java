/*
 * Robolectric tests of the base screen's permission and network handling, run through MainActivity
 * and SportDetailActivity. Each test first starts the shared stub API server so the app's requests
 * reach it. The answer helper starts MainActivity, checks the storage request it makes and replies
 * to it. The tests then check what the screen did: whether it finished, filled its navigation bar
 * and counted a launch, or showed the no-network dialog and closed when its button was tapped.
 */
package apache.rio.kluas_base.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apache.rio.kluas_base.R;
import apache.rio.kluas_base.widget.NetworkDialog;
import app.util.UserPrefs;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.ui.activity.MainActivity;
import cd.apache.yballsport.ui.activity.SportDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * These are the exact pair, in this order, that the main screen is expected to request. The
     * result arrays line up with it by index.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestSupport.server();
    }

    /** Starts the main screen without its permissions and answers the request it makes. */
    private MainActivity answer(int read) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(BaseActivity.REQUEST_CODE_PERMISSION, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // No navigation items exist yet, because the screen waits for the permission answer before
        // filling the bar.
        assertEquals(0, main.navigationBar.getChildCount());
        // WRITE is always granted here, so only the READ result passed in decides the outcome.
        main.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, read});
        return main;
    }

    @Test
    public void grantedRunsInitDataDeniedFinishesMain() {
        MainActivity denied = answer(PackageManager.PERMISSION_DENIED);
        assertTrue(denied.isFinishing());
        assertEquals(0, denied.navigationBar.getChildCount());
        // No launch was counted. The denied case runs first, so the counter shared by both screens
        // in this test reads 0 here and 1 after the grant.
        assertEquals(0, UserPrefs.get(app, "LAUNCH_NUM", 0));

        MainActivity granted = answer(PackageManager.PERMISSION_GRANTED);
        assertFalse(granted.isFinishing());
        assertTrue(granted.navigationBar.getChildCount() > 0);
        assertEquals(1, UserPrefs.get(app, "LAUNCH_NUM", 0));
    }

    @Test
    public void noNetworkDialogFinishesTheScreen() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The active network is reported as a disconnected Wi-Fi connection, which the detail
        // screen is expected to answer with its NetworkDialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Intent intent = new Intent(app, SportDetailActivity.class).putExtra(SportDetailActivity.EXTRA_SPORT_BEAN, "{\"F_Gjid\":\"1001\",\"F_Showpic\":\"images/pic1.png\"}");
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, intent).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NetworkDialog && dialog.isShowing());
        assertFalse(detail.isFinishing());
        dialog.findViewById(R.id.dialog_network_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(detail.isFinishing());
    }
}
