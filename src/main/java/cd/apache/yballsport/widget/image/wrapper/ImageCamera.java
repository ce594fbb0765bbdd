package cd.apache.yballsport.widget.image.wrapper;

import android.app.Activity;

/**
 * Chooses what the camera takes.
 */
public class ImageCamera {

    public Activity mActivity;

    public ImageCamera(Activity activity) {
        mActivity = activity;
    }

    /**
     * A still picture.
     */
    public ImageCameraWrapper image() {
        return new ImageCameraWrapper(mActivity);
    }
}
