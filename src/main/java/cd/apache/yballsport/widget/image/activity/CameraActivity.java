package cd.apache.yballsport.widget.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cd.apache.yballsport.widget.image.impl.Action;

import java.io.File;

/**
 * A screen without a view of its own: it asks the device's camera to write a picture into the
 * given path (shared through the app's FileProvider), then hands the path to sResult when a
 * picture was taken and to sCancel otherwise, and closes. finish() clears both callbacks.
 */
public class CameraActivity extends Activity {

    public static final String KEY_INPUT_FILE_PATH = "KEY_INPUT_FILE_PATH";
    public static final int REQUEST_CODE_CAMERA = 1;

    /**
     * The authority of the FileProvider is the package name with this suffix.
     */
    public static final String PROVIDER_SUFFIX = ".images.provider";

    public static Action<String> sResult;
    public static Action<String> sCancel;

    public String mFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilePath = getIntent().getStringExtra(KEY_INPUT_FILE_PATH);
        // A recreated screen is already waiting for the camera's answer.
        if (savedInstanceState == null) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + PROVIDER_SUFFIX, new File(mFilePath));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (sResult != null) sResult.onAction(mFilePath);
        } else {
            if (sCancel != null) sCancel.onAction(mFilePath);
        }
        finish();
    }

    @Override
    public void finish() {
        sResult = null;
        sCancel = null;
        super.finish();
    }
}
