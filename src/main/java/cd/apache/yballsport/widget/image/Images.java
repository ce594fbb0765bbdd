package cd.apache.yballsport.widget.image;

import android.app.Activity;

import cd.apache.yballsport.widget.image.wrapper.ImageCamera;
import cd.apache.yballsport.widget.image.wrapper.ImageChoice;

/**
 * Entry to the image picker and to the camera.
 */
public final class Images {

    private Images() {
    }

    /**
     * Picks pictures of the media store in the picker screen.
     */
    public static ImageChoice image(Activity activity) {
        return new ImageChoice(activity);
    }

    /**
     * Takes a picture with the device's camera.
     */
    public static ImageCamera camera(Activity activity) {
        return new ImageCamera(activity);
    }
}
