package cd.apache.yballsport.widget.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the pictures of the device's media store, newest first.
 */
public class ImageReader {

    public static final String[] IMAGES = {MediaStore.Images.Media.DATA};

    public Context mContext;

    public ImageReader(Context context) {
        mContext = context;
    }

    /**
     * Blocks on the content resolver, so it runs off the main thread. A resolver that returns no
     * cursor yields an empty list.
     */
    public ArrayList<ImageFile> getAllImages() {
        ArrayList<ImageFile> imageFiles = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGES, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageFile imageFile = new ImageFile();
                imageFile.setPath(cursor.getString(0));
                imageFiles.add(imageFile);
            }
            cursor.close();
        }
        return imageFiles;
    }
}
