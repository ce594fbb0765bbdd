package cd.apache.yballsport.widget.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the grid: its file path, the thumbnail made for it once it is sent, and whether it
 * is checked. Two files are equal when their paths are, so a copy that went through a Parcel still
 * matches the grid's entry.
 */
public class ImageFile implements Parcelable {

    public String mPath;
    public String mThumbPath;
    public boolean mChecked;

    public ImageFile() {
    }

    protected ImageFile(Parcel in) {
        mPath = in.readString();
        mThumbPath = in.readString();
        mChecked = in.readByte() != 0;
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String thumbPath) {
        mThumbPath = thumbPath;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFile)) {
            return false;
        }
        String path = ((ImageFile) obj).mPath;
        return mPath == null ? path == null : mPath.equals(path);
    }

    @Override
    public int hashCode() {
        return mPath == null ? 0 : mPath.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mThumbPath);
        dest.writeByte((byte) (mChecked ? 1 : 0));
    }
}
