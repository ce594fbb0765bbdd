package cd.apache.yballsport.widget.image;

import android.os.AsyncTask;

/**
 * Runs a PathConversion off the main thread; the callback hears the start and the result on the
 * main thread.
 */
public class PathConvertTask extends AsyncTask<String, Void, ImageFile> {

    public interface Callback {

        void onConvertStart();

        void onConvertCallback(ImageFile imageFile);
    }

    public PathConversion mConversion;
    public Callback mCallback;

    public PathConvertTask(PathConversion conversion, Callback callback) {
        mConversion = conversion;
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        mCallback.onConvertStart();
    }

    @Override
    protected ImageFile doInBackground(String... params) {
        return mConversion.convert(params[0]);
    }

    @Override
    protected void onPostExecute(ImageFile imageFile) {
        mCallback.onConvertCallback(imageFile);
    }
}
