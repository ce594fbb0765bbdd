package cd.apache.yballsport.widget.image.mediascanner;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Adds a file (a photo just taken) to the device's media store.
 */
public class MediaScanner {

    public Context mContext;

    public MediaScanner(Context context) {
        mContext = context.getApplicationContext();
    }

    public void scan(String filePath) {
        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, null);
    }
}
