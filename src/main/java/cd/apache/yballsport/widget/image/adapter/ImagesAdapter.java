/*
 * Maps a list of pictures onto a RecyclerView grid and turns taps into calls on three optional
 * listeners. getItemViewType picks the holder type for each position, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills only picture holders: it loads the file
 * with Glide and copies the checked flag into the box. Each holder attaches its click handlers
 * once, when it is created, and reads its position when the tap happens, so a recycled holder
 * reports the picture it shows now. imageIndex is the one place that removes the camera tile's
 * offset.
 */
package cd.apache.yballsport.widget.image.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.widget.image.ImageFile;
import cd.apache.yballsport.widget.image.impl.OnCheckedClickListener;
import cd.apache.yballsport.widget.image.impl.OnItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The picker's grid: a camera tile first when hasCamera, then one tile per picture. In the
 * several-pictures mode each picture has a check box tinted by the colour list. The positions the
 * picture listeners get are indexes in the picture list, not adapter positions. The list given to
 * setImageFiles is kept, not copied, so the caller may add to it and notify.
 */
public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only position 0 can be the camera tile, and only when mHasCamera is set; every other
     * position is a picture.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_IMAGE = 2;

    /**
     * The choice mode in which pictures are checked with check boxes.
     */
    public static final int MODE_MULTIPLE = 1;

    public Context mContext;
    public LayoutInflater mInflater;
    public boolean mHasCamera;
    /**
     * Compared with MODE_MULTIPLE; any other value hides the check boxes.
     */
    public int mChoiceMode;
    public ColorStateList mSelector;
    /**
     * Null until setImageFiles is called; until then getItemCount reports only the camera tile, if
     * there is one.
     */
    public List<ImageFile> mImageFiles;
    /**
     * Hears taps on the camera tile and gets the raw adapter position, which is 0 for that tile.
     */
    public OnItemClickListener mAddClickListener;
    public OnItemClickListener mItemClickListener;
    public OnCheckedClickListener mCheckedClickListener;

    public ImagesAdapter(Context context, boolean hasCamera, int choiceMode, ColorStateList selector) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mHasCamera = hasCamera;
        mChoiceMode = choiceMode;
        mSelector = selector;
    }

    public void setImageFiles(List<ImageFile> imageFiles) {
        mImageFiles = imageFiles;
    }

    public void setAddClickListener(OnItemClickListener addClickListener) {
        mAddClickListener = addClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setCheckedClickListener(OnCheckedClickListener checkedClickListener) {
        mCheckedClickListener = checkedClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mHasCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        int cameraCount = mHasCamera ? 1 : 0;
        // Example: with the camera and 5 pictures the count is 6, positions 0 to 5; without the
        // camera it is 5.
        return mImageFiles == null ? cameraCount : cameraCount + mImageFiles.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            return new CameraViewHolder(mInflater.inflate(R.layout.item_images_camera, parent, false));
        }
        return new ImageViewHolder(mInflater.inflate(R.layout.item_images_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            // Only picture holders reach this, so with the camera at position 0 the position here
            // is at least 1 and the index is never negative.
            ImageFile imageFile = mImageFiles.get(imageIndex(position));
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            Glide.with(mContext)
                    .load(imageFile.getPath())
                    .centerCrop()
                    .into(imageHolder.ivImage);
            // Set on every bind, because a recycled holder still shows the previous picture's
            // check state.
            imageHolder.cbCheck.setChecked(imageFile.isChecked());
        }
    }

    /**
     * The index in the picture list of the picture at this adapter position.
     */
    private int imageIndex(int adapterPosition) {
        // Example: with the camera, adapter position 3 is picture 2; without it, position 3 is
        // picture 3.
        return adapterPosition - (mHasCamera ? 1 : 0);
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {

        public CameraViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                if (mAddClickListener != null) {
                    mAddClickListener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivImage;
        public CheckBox cbCheck;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            cbCheck = itemView.findViewById(R.id.cb_check);
            // Done once, when the holder is made, and onBindViewHolder never resets it, so a later
            // change to mChoiceMode or mSelector only affects holders created afterwards.
            CompoundButtonCompat.setButtonTintList(cbCheck, mSelector);
            cbCheck.setVisibility(mChoiceMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    // The position is read at tap time, not captured at bind time, so it follows
                    // inserts and moves.
                    mItemClickListener.onItemClick(view, imageIndex(getAdapterPosition()));
                }
            });
            // A click arrives after the box has toggled.
            cbCheck.setOnClickListener(view -> {
                if (mCheckedClickListener != null) {
                    mCheckedClickListener.onCheckedClick(cbCheck, imageIndex(getAdapterPosition()));
                }
            });
        }
    }
}
