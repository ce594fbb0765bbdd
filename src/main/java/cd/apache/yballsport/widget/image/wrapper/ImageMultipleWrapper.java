/*
 * Collects the pick settings through chained setters, each of which returns this. start() passes
 * the two actions through ImagesActivity's static fields and the plain settings through intent
 * extras.
 */
package cd.apache.yballsport.widget.image.wrapper;

import android.app.Activity;
import android.content.Intent;

import cd.apache.yballsport.widget.image.ImageFile;
import cd.apache.yballsport.widget.image.activity.ImagesActivity;
import cd.apache.yballsport.widget.image.impl.Action;

import java.util.ArrayList;

/**
 * Settings of a several-pictures pick; start() opens the picker screen with them.
 */
public class ImageMultipleWrapper {

    /**
     * ImagesActivity's choice mode for several pictures.
     */
    public static final int CHOICE_MODE_MULTIPLE = 1;

    public Activity mActivity;
    public boolean mHasCamera;
    /**
     * Unless set, the grid has 2 columns and only 1 picture can be checked.
     */
    public int mColumnCount = 2;
    public int mLimitCount = 1;
    public Action<ArrayList<ImageFile>> mResult;
    public Action<String> mCancel;

    public ImageMultipleWrapper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Whether the grid starts with a camera tile.
     */
    public ImageMultipleWrapper camera(boolean hasCamera) {
        mHasCamera = hasCamera;
        return this;
    }

    public ImageMultipleWrapper columnCount(int columnCount) {
        mColumnCount = columnCount;
        return this;
    }

    /**
     * The most pictures that can be checked.
     */
    public ImageMultipleWrapper selectCount(int limitCount) {
        mLimitCount = limitCount;
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<ImageFile>> result) {
        mResult = result;
        return this;
    }

    public ImageMultipleWrapper onCancel(Action<String> cancel) {
        mCancel = cancel;
        return this;
    }

    /**
     * The screen is started with startActivity, not for a result, so outcomes reach the caller
     * only through the static actions. A second start() overwrites the actions of any earlier pick
     * still open.
     */
    public void start() {
        ImagesActivity.sResult = mResult;
        ImagesActivity.sCancel = mCancel;
        Intent intent = new Intent(mActivity, ImagesActivity.class);
        // The extra keys are plain strings here, so they must be spelled exactly as the picker
        // screen reads them. The mode value, 1, is the same as ImagesAdapter's MODE_MULTIPLE.
        intent.putExtra("KEY_INPUT_CHOICE_MODE", CHOICE_MODE_MULTIPLE);
        intent.putExtra("KEY_INPUT_COLUMN_COUNT", mColumnCount);
        intent.putExtra("KEY_INPUT_ALLOW_CAMERA", mHasCamera);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", mLimitCount);
        mActivity.startActivity(intent);
    }
}
