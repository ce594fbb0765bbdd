package cd.apache.yballsport.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes a small JPEG of each given picture into the cache folder, off the main thread, and sets
 * it as the picture's thumbnail. The callback hears the start and gets the same list back, both on
 * the main thread.
 */
public class ThumbnailBuildTask extends AsyncTask<Void, Void, ArrayList<ImageFile>> {

    /**
     * A thumbnail is decoded at the largest power-of-two reduction that keeps both sides at least
     * this many pixels.
     */
    public static final int THUMBNAIL_SIZE = 360;

    public interface Callback {

        void onThumbnailStart();

        void onThumbnailCallback(ArrayList<ImageFile> files);
    }

    public File mCacheDir;
    public ArrayList<ImageFile> mImageFiles;
    public Callback mCallback;

    public ThumbnailBuildTask(Context context, ArrayList<ImageFile> imageFiles, Callback callback) {
        mCacheDir = new File(context.getCacheDir(), "thumbnail");
        mImageFiles = imageFiles;
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        mCallback.onThumbnailStart();
    }

    @Override
    protected ArrayList<ImageFile> doInBackground(Void... params) {
        for (ImageFile imageFile : mImageFiles) {
            imageFile.setThumbPath(createThumbnail(imageFile.getPath()));
        }
        return mImageFiles;
    }

    @Override
    protected void onPostExecute(ArrayList<ImageFile> imageFiles) {
        mCallback.onThumbnailCallback(imageFiles);
    }

    /**
     * Returns the thumbnail's path, or null when the picture can't be decoded or written.
     */
    private String createThumbnail(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        mCacheDir.mkdirs();
        File thumbnail = new File(mCacheDir, Integer.toHexString(imagePath.hashCode()) + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(thumbnail)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return thumbnail.getAbsolutePath();
    }
}
