/*
 * Checks that four list adapters keep a rebound row's image tied to the item bound last. A row
 * starts loading a remote picture and is bound to a second item before that load ends; it must
 * then show the second item's picture, not the late result of the first load. The rebound helper
 * calls each adapter's create and bind methods directly, with no RecyclerView. A second row bound
 * to the same remote item signals when the load has finished. Native graphics mode lets a loaded
 * bitmap be told apart from a drawable made from a resource.
 */
package cd.apache.yballsport.ui.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.RecordBean;
import cd.apache.yballsport.net.bean.SportBean;

import java.util.Arrays;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowPicturesTest {
    /**
     * The tests expect a row bound to an item with this path to show the R.mipmap.img_small
     * resource rather than a loaded bitmap.
     */
    private static final String DEFAULT = "imagesnew/default.jpg";
    private final Application app = RuntimeEnvironment.getApplication();

    /** A picture of the stub server under a URL of its own, so no earlier load is cached. */
    private static String picture(String tag) {
        // Every tag asks for the same pic1.png and only the query string differs; for example,
        // picture("d") ends in /images/pic1.png?d.
        return TestSupport.server().baseUrl() + "/images/pic1.png?" + tag;
    }

    /**
     * Only the picture path is set and every other field keeps its default, for both bean kinds
     * built here.
     */
    private static SportBean sport(String picture) {
        SportBean bean = new SportBean();
        bean.setF_Showpic(picture);
        return bean;
    }

    private static BrowserBean browsed(String picture) {
        BrowserBean bean = new BrowserBean();
        bean.setF_Showpic(picture);
        return bean;
    }

    /**
     * Binds item 0 to a row and to a second row, then the first row again to item 1 while its
     * first picture is still loading; returns the first row's image once the second row shows the
     * loaded picture (a bitmap from no resource).
     */
    private <VH extends RecyclerView.ViewHolder> ImageView rebound(RecyclerView.Adapter<VH> adapter, Function<VH, ImageView> image) {
        // A bare parent is enough for onCreateViewHolder to inflate rows, and the rows are never
        // attached to a list that could recycle them on its own.
        FrameLayout parent = new FrameLayout(app);
        VH row = adapter.onCreateViewHolder(parent, 0), other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        // The second row asks for the same picture as item 0, so its image turning into a
        // non-resource bitmap signals that the remote load has completed.
        adapter.onBindViewHolder(other, 0);
        // Rebinding before the wait is the case under test: the first row's load of item 0 is
        // still pending when it is told to show item 1.
        adapter.onBindViewHolder(row, 1);
        TestSupport.await(() -> image.apply(other).getDrawable() instanceof BitmapDrawable
                && shadowOf(image.apply(other).getDrawable()).getCreatedFromResId() <= 0);
        // Runs callbacks still queued on the main looper, so a late delivery to the first row
        // would already be visible when its image is read.
        shadowOf(Looper.getMainLooper()).idle();
        return image.apply(row);
    }

    @Test
    public void aRowBoundAgainKeepsItsOwnPictureAndNotTheEarlierLoad() {
        // For each adapter the first row must end on img_small, the resource expected for item 1,
        // not on the bitmap loaded for item 0.
        ImageView discovery = rebound(new DiscoveryAdapter(Arrays.asList(sport(picture("d")), sport(DEFAULT)), app), h -> h.imageView);
        assertEquals(R.mipmap.img_small, shadowOf(discovery.getDrawable()).getCreatedFromResId());
        ImageView home = rebound(new SportAdapter(Arrays.asList(sport(picture("s")), sport(DEFAULT)), app), h -> h.imageView);
        assertEquals(R.mipmap.img_small, shadowOf(home.getDrawable()).getCreatedFromResId());
        ImageView browsed = rebound(new BrowserAdapter(Arrays.asList(browsed(picture("b")), browsed(DEFAULT)), app), h -> h.imageView);
        assertEquals(R.mipmap.img_small, shadowOf(browsed.getDrawable()).getCreatedFromResId());

        // For RecordAdapter the second item's path names a cache file that does not exist, so the
        // expected result is no drawable at all.
        RecordBean remote = new RecordBean(), missing = new RecordBean();
        remote.setImagePath(picture("r"));
        missing.setImagePath(app.getCacheDir() + "/no-such-photo.png");
        assertNull(rebound(new RecordAdapter(Arrays.asList(remote, missing), app), h -> h.imageView).getDrawable());
    }
}
