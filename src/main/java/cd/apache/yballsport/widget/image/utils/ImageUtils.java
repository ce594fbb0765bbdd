package cd.apache.yballsport.widget.image.utils;

import android.content.res.ColorStateList;
import android.os.Environment;

import androidx.annotation.ColorInt;

import java.io.File;
import java.util.UUID;

/**
 * Helpers of the image picker.
 */
public class ImageUtils {

    /**
     * The checked colour for a checked button, the normal colour otherwise.
     */
    public static ColorStateList getColorStateList(@ColorInt int normal, @ColorInt int checked) {
        int[][] states = new int[][]{{android.R.attr.state_checked}, {}};
        int[] colors = new int[]{checked, normal};
        return new ColorStateList(states, colors);
    }

    /**
     * A new, unused JPEG path in the Pictures folder of external storage (created if missing), a
     * place the FileProvider's external root covers.
     */
    public static String randomJPGPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        String name = "IMG_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        return new File(folder, name).getAbsolutePath();
    }
}
