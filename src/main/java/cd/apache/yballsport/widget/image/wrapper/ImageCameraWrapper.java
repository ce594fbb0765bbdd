package cd.apache.yballsport.widget.image.wrapper;

import android.app.Activity;
import android.content.Intent;

import cd.apache.yballsport.widget.image.activity.CameraActivity;
import cd.apache.yballsport.widget.image.impl.Action;

/**
 * Settings of a camera shot; start() has the device's camera take a picture into the file path,
 * then gives the path to the result action, or to the cancel action when no picture was taken.
 */
public class ImageCameraWrapper {

    public Activity mActivity;
    public String mFilePath;
    public Action<String> mResult;
    public Action<String> mCancel;

    public ImageCameraWrapper(Activity activity) {
        mActivity = activity;
    }

    public ImageCameraWrapper filePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public ImageCameraWrapper onResult(Action<String> result) {
        mResult = result;
        return this;
    }

    public ImageCameraWrapper onCancel(Action<String> cancel) {
        mCancel = cancel;
        return this;
    }

    public void start() {
        CameraActivity.sResult = mResult;
        CameraActivity.sCancel = mCancel;
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_INPUT_FILE_PATH, mFilePath);
        mActivity.startActivity(intent);
    }
}
