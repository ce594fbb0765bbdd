/*
 * Checks the startup order of BaseNoViewActivity using a minimal subclass that sets its own view,
 * asks for the camera and logs each hook it receives into calls. The test answers the permission
 * request twice, first denied and then granted, and compares the whole log. The view is built at
 * setup, and a denial reports the refused permissions and leaves data loading undone. Only the
 * grant runs initData and then initListener.
 */
package apache.rio.kluas_base.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseNoViewActivityTest {

    /** A screen that makes its own view and needs the camera. */
    public static class Screen extends BaseNoViewActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void initView(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
            calls.add("initView");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void initListener() {
            calls.add("initListener");
        }

        /**
         * This is left empty because the bare view has nothing to bind.
         */
        @Override
        public void bindButterKnife() {
        }

        @Override
        public String[] initPermissionList() {
            return new String[]{Manifest.permission.CAMERA};
        }

        @Override
        public void onDenied(List<String> permissions) {
            calls.add("denied " + permissions);
        }
    }

    @Test
    public void ownViewThenDataOnlyOnceGranted() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        String[] camera = {Manifest.permission.CAMERA};
        // Both answers carry the base class's request code, so they count as replies to its own
        // request.
        screen.onRequestPermissionsResult(BaseNoViewActivity.REQUEST_CODE_PERMISSION, camera, new int[]{PackageManager.PERMISSION_DENIED});
        screen.onRequestPermissionsResult(BaseNoViewActivity.REQUEST_CODE_PERMISSION, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[initView, denied [android.permission.CAMERA], initData, initListener]", screen.calls.toString());
    }
}
