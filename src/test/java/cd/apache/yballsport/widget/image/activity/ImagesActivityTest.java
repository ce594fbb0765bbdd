/*
 * Tests the image picker through the public Images builder. The open helper sets up multiple
 * choice with three columns, a limit of two and an optional camera tile over a fresh media store,
 * then builds ImagesActivity from the intent the host activity started. Sent files reach the
 * result list and cancels reach the canceled list through the builder's callbacks. check taps a
 * tile's check box and runs the main looper, and count reads the checked-of-limit label such as
 * "1/2".
 */
package cd.apache.yballsport.widget.image.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import apache.rio.kluas_base.base.BaseActivity;
import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.widget.image.ImageFile;
import cd.apache.yballsport.widget.image.Images;
import cd.apache.yballsport.widget.image.MediaStoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /**
     * Filled by the onResult callback with the files that the picker sends.
     */
    private final List<ImageFile> result = new ArrayList<>();
    private final List<String> canceled = new ArrayList<>();
    private ImagesActivity picker;

    /** Opens the picker as a caller does, over a media store holding these pictures. */
    private List<String> open(boolean camera, String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        List<String> paths = MediaStoreFixture.images(names);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Images.image(host).multipleChoice().camera(camera).columnCount(3).selectCount(2)
                .onResult(result::addAll).onCancel(canceled::add).start();
        picker = Robolectric.buildActivity(ImagesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The adapter's count is the pictures plus one tile when the camera is on; for one picture
        // with the camera it is 2.
        TestSupport.await(() -> picker.mAdapter.getItemCount() == names.length + (camera ? 1 : 0));
        return paths;
    }

    private View tile(int position) {
        return picker.itRvRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private CheckBox check(int position) {
        CheckBox box = tile(position).findViewById(R.id.cb_check);
        box.performClick();
        shadowOf(getMainLooper()).idle();
        // The box is returned so a caller can see whether the tap left it checked.
        return box;
    }

    private String count() {
        return picker.asTvCount.getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checksUpToLimitAndSendsThem() throws Exception {
        List<String> paths = open(false, "old.png", "mid.png", "new.png");
        assertEquals("0/2", count());
        // Sending with nothing checked shows only a toast.
        picker.asTvSend.performClick();
        assertEquals(picker.getString(R.string.images_check_image_little), ShadowToast.getTextOfLatestToast());
        check(0);
        check(1);
        assertEquals("2/2", count());
        // A third check past the limit of two is undone, and the count stays 2/2.
        assertFalse(check(2).isChecked());
        assertEquals("2/2", count());
        check(1);
        assertEquals("1/2", count());

        // Tiles 0 and 1 were checked and tile 1 was then unchecked; the file sent is paths.get(2),
        // new.png, so the store lists pictures newest first.
        picker.asTvSend.performClick();
        TestSupport.await(() -> result.size() == 1);
        assertEquals(paths.get(2), result.get(0).getPath());
        // Each sent file carries a thumbnail written to the picker's cache under thumbnail; a
        // non-empty file shows it was drawn, which needs native graphics.
        File thumb = new File(result.get(0).getThumbPath());
        assertEquals(new File(picker.getCacheDir(), "thumbnail"), thumb.getParentFile());
        assertTrue(thumb.length() > 0);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backReportsTheCancel() throws Exception {
        open(false, "old.png");
        // The picker pads its status bar view by the status-bar height.
        assertEquals(BaseActivity.getStatusBarHeight(picker), picker.statusBar.getPaddingTop());
        check(0);
        // Back reports one cancel even with a tile checked, and sends no result.
        picker.asIvBask.performClick();
        assertEquals(1, canceled.size());
        assertTrue(result.isEmpty());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cameraTileAddsTheNewPhotoChecked() throws Exception {
        // With the camera on, tile 0 is the camera tile and tile 1 is the only picture.
        List<String> paths = open(true, "old.png");
        check(1);
        tile(0).performClick();
        // Tapping the camera tile starts CameraActivity, which in turn starts the system capture
        // intent for a result.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A PNG is written at the path CameraActivity chose before the OK result is delivered, as
        // a camera app would leave its photo there.
        MediaStoreFixture.writePng(camera.mFilePath);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // The new photo adds a third tile and arrives checked, so with the earlier check the count
        // reaches the 2/2 limit; its path is also passed to the media scanner.
        TestSupport.await(() -> picker.mAdapter.getItemCount() == 3);

        assertEquals("2/2", count());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(camera.mFilePath));
        // Both files are sent, the earlier pick first and the new photo second.
        picker.asTvSend.performClick();
        TestSupport.await(() -> result.size() == 2);
        assertEquals(Arrays.asList(paths.get(0), camera.mFilePath),
                Arrays.asList(result.get(0).getPath(), result.get(1).getPath()));
    }
}
