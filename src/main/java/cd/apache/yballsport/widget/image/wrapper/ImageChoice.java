package cd.apache.yballsport.widget.image.wrapper;

import android.app.Activity;

/**
 * Chooses how the picker picks.
 */
public class ImageChoice {

    public Activity mActivity;

    public ImageChoice(Activity activity) {
        mActivity = activity;
    }

    /**
     * Several pictures, each checked with its check box.
     */
    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(mActivity);
    }
}
