package cd.apache.yballsport.widget.image;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Reads the media store off the main thread and hands the pictures to the callback on the main
 * thread. Pictures found in the given checked list come back checked, and the callback's checked
 * list holds those pictures (empty when the given list is null).
 */
public class ImageReadTask extends AsyncTask<Void, Void, ArrayList<ImageFile>> {

    public interface Callback {

        void onScanCallback(ArrayList<ImageFile> files, ArrayList<ImageFile> checkedList);
    }

    public ArrayList<ImageFile> mCheckedFiles;
    public ImageReader mReader;
    public Callback mCallback;
    public ArrayList<ImageFile> mCheckedList = new ArrayList<>();

    public ImageReadTask(ArrayList<ImageFile> checkedFiles, ImageReader reader, Callback callback) {
        mCheckedFiles = checkedFiles;
        mReader = reader;
        mCallback = callback;
    }

    @Override
    protected ArrayList<ImageFile> doInBackground(Void... params) {
        ArrayList<ImageFile> imageFiles = mReader.getAllImages();
        if (mCheckedFiles != null) {
            for (ImageFile imageFile : imageFiles) {
                if (mCheckedFiles.contains(imageFile)) {
                    imageFile.setChecked(true);
                    mCheckedList.add(imageFile);
                }
            }
        }
        return imageFiles;
    }

    @Override
    protected void onPostExecute(ArrayList<ImageFile> imageFiles) {
        mCallback.onScanCallback(imageFiles, mCheckedList);
    }
}
