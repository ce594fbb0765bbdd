/*
 * Shows the device's images in a grid, lets the user check up to a limit and hands the checked
 * files back through the static sResult action. Options come from intent extras in
 * initializeArgument, which must run before the grid and adapter are built. An ImageReadTask
 * delivers the files and the preselected list to onScanCallback. The camera tile leads to
 * takePicture, whose photo goes through the media scanner and a PathConvertTask into
 * addFileToList. Sending runs ThumbnailBuildTask over mCheckedList and onThumbnailCallback
 * delivers the thumbnails, while back reports through sCancel, and finish clears both static
 * actions.
 */
package cd.apache.yballsport.widget.image.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootActivity;
import cd.apache.yballsport.widget.image.ImageFile;
import cd.apache.yballsport.widget.image.ImageReadTask;
import cd.apache.yballsport.widget.image.ImageReader;
import cd.apache.yballsport.widget.image.Images;
import cd.apache.yballsport.widget.image.PathConversion;
import cd.apache.yballsport.widget.image.PathConvertTask;
import cd.apache.yballsport.widget.image.ThumbnailBuildTask;
import cd.apache.yballsport.widget.image.adapter.ImagesAdapter;
import cd.apache.yballsport.widget.image.devider.Api21ItemDivider;
import cd.apache.yballsport.widget.image.impl.Action;
import cd.apache.yballsport.widget.image.impl.DataCallback;
import cd.apache.yballsport.widget.image.mediascanner.MediaScanner;
import cd.apache.yballsport.widget.image.utils.ImageUtils;

import java.util.ArrayList;

public class ImagesActivity extends RootActivity implements ImageReadTask.Callback,
        ThumbnailBuildTask.Callback, DataCallback, PathConvertTask.Callback {

    @BindView(R.id.status_bar)
    public FrameLayout statusBar;
    @BindView(R.id.as_iv_bask)
    public ImageView asIvBask;
    @BindView(R.id.as_tv_count)
    public TextView asTvCount;
    @BindView(R.id.as_tv_send)
    public TextView asTvSend;
    @BindView(R.id.it_lyt_toolbar)
    public LinearLayout itLytToolbar;
    @BindView(R.id.it_rv_recycler)
    public RecyclerView itRvRecycler;
    public Context mContext;
    public ImagesAdapter mAdapter;
    public boolean mFilterVisibility;
    public int mColumnCount;
    public boolean mHasCamera;
    /**
     * Upper bound on checked files; tryCheckItem and clickCamera enforce it, and it is the right
     * side of the count text.
     */
    public int mLimitCount;
    /**
     * Selection mode from the intent; only MODE_MULTIPLE and 2 are handled, and any other value
     * throws AssertionError once the scan or a camera photo comes back.
     */
    public int mChoiceMode;
    public int mQuality;
    public long mLimitDuration;
    public long mLimitBytes;
    public ImageReadTask mMediaReadTask;
    /**
     * Files the user has checked, in the order they were checked; its size drives the limit checks
     * and the count text, and it is what callbackResult sends for thumbnails.
     */
    public ArrayList<ImageFile> mCheckedList;
    /**
     * The list handed to the adapter; addFileToList changes it in place and then notifies the
     * adapter.
     */
    public ArrayList<ImageFile> imageFiles;
    public MediaScanner mMediaScanner;

    /**
     * Set by whoever opens this screen; sCancel receives "canceled" on back and sResult receives
     * the thumbnail list, and finish nulls both.
     */
    public static Action<String> sCancel;
    public static Action<ArrayList<ImageFile>> sResult;

    /**
     * Runs when the camera returns a photo path: the file is passed to the media scanner, then a
     * PathConvertTask turns it into an ImageFile that arrives in onConvertCallback.
     */
    public Action<String> mCameraAction = new Action<String>() {
        @Override
        public void onAction(@NonNull String filePath) {
            // 扫描新拍的照片到相册。
            if (mMediaScanner == null) {
                // Created on the first photo and reused for later ones.
                mMediaScanner = new MediaScanner(ImagesActivity.this);
            }
            mMediaScanner.scan(filePath);

            // 转换为图片文件并加入列表。
            PathConversion conversion = new PathConversion();
            new PathConvertTask(conversion, ImagesActivity.this).execute(filePath);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pics;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;
        setBarPadding(statusBar);
        mCheckedList = new ArrayList<>();
        // Extras are read first because the layout manager needs mColumnCount and the adapter
        // needs mHasCamera and mChoiceMode.
        initializeArgument();
        // 初始化列表。
        itRvRecycler.setLayoutManager(new GridLayoutManager(mContext, mColumnCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_4);
        itRvRecycler.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, spacing, spacing));
        mAdapter = new ImagesAdapter(mContext, mHasCamera, mChoiceMode,
                ImageUtils.getColorStateList(getResources().getColor(R.color.normal), getResources().getColor(R.color.main_color)));
        itRvRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // 读取图片。
        imageFiles = new ArrayList<>();
        // Files checked on an earlier visit go to the reader, so the scan can hand them back as
        // the checked list in onScanCallback.
        ArrayList<ImageFile> checkedList = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        mMediaReadTask = new ImageReadTask(checkedList, new ImageReader(this), this);
        mMediaReadTask.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initializeArgument() {
        Bundle bundle = getIntent().getExtras();
        // Bundle getters return 0 or false for absent keys, so a missing limit count of 0 makes
        // every check and every camera tap show the limit toast.
        mChoiceMode = bundle.getInt("KEY_INPUT_CHOICE_MODE");
        mColumnCount = bundle.getInt("KEY_INPUT_COLUMN_COUNT");
        mHasCamera = bundle.getBoolean("KEY_INPUT_ALLOW_CAMERA");
        mLimitCount = bundle.getInt("KEY_INPUT_LIMIT_COUNT");
        mQuality = bundle.getInt("KEY_INPUT_CAMERA_QUALITY");
        mLimitDuration = bundle.getLong("KEY_INPUT_CAMERA_DURATION");
        mLimitBytes = bundle.getLong("KEY_INPUT_CAMERA_BYTES");
        mFilterVisibility = bundle.getBoolean("KEY_INPUT_FILTER_VISIBILITY");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initListener() {
        mAdapter.setAddClickListener((view, position) -> clickCamera(view));
        mAdapter.setCheckedClickListener((checkBox, position) -> tryCheckItem(checkBox, position));
        mAdapter.setItemClickListener((view, position) -> tryPreviewItem(position));
    }

    @Override
    public String[] initPermissionList() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void tryPreviewItem(int location) {

    }

    @Override
    public void onScanCallback(ArrayList<ImageFile> files, ArrayList<ImageFile> checkedList) {
        // The read has finished, so the field no longer holds the task.
        mMediaReadTask = null;
        switch (mChoiceMode) {
            case ImagesAdapter.MODE_MULTIPLE:
            case 2: {
                this.imageFiles = files;
                this.mCheckedList = checkedList;
                // With no files the adapter is left unbound and the count text is not updated.
                if (!imageFiles.isEmpty()) {
                    bindImageFile();

                    itRvRecycler.scrollToPosition(0);
                    setCheckedCount();
                }
                return;
            }
            default: {
                throw new AssertionError("This should not be the case.");
            }
        }
    }

    private void bindImageFile() {
        mAdapter.setImageFiles(imageFiles);
        mAdapter.notifyDataSetChanged();
        itRvRecycler.scrollToPosition(0);
    }

    private void setCheckedCount() {
        int checkedCount = mCheckedList.size();
        // Shows checked over limit; 3 checked with a limit of 9 gives "3/9".
        asTvCount.setText(checkedCount + "/" + mLimitCount);
    }

    @Override
    public void tryCheckItem(CompoundButton checkBox, int position) {
        // isChecked is read as the state the user asks for; when over the limit the box is set
        // back to unchecked.
        ImageFile imageFile = imageFiles.get(position);
        if (checkBox.isChecked()) {
            // With a limit of 9 and 9 already checked, a tenth tick shows the limit toast and
            // resets the box, leaving the list at 9.
            if (mCheckedList.size() >= mLimitCount) {
                toast(getResources().getQuantityString(R.plurals.check_image_limit_camera, mLimitCount, mLimitCount));
                checkBox.setChecked(false);
                return;
            }
            imageFile.setChecked(true);
            mCheckedList.add(imageFile);
        } else {
            imageFile.setChecked(false);
            // Removes the first element equal to this file, per ArrayList.remove(Object).
            mCheckedList.remove(imageFile);
        }
        setCheckedCount();
    }

    @Override
    public void tryPreviewChecked() {

    }

    @Override
    public void clickCamera(View view) {
        // Blocking the camera at the limit matters because addFileToList checks and adds a new
        // photo without its own limit check.
        if (mCheckedList.size() >= mLimitCount) {
            toast(getResources().getQuantityString(R.plurals.check_image_limit_camera, mLimitCount, mLimitCount));
        } else {
            takePicture();
        }
    }

    @Override
    public void complete() {
        // Nothing is sent for an empty selection; the user gets a toast and the screen stays open.
        if (mCheckedList == null || mCheckedList.isEmpty()) {
            toast(R.string.images_check_image_little);
            return;
        }
        callbackResult();
    }

    private void takePicture() {
        // The photo is written to a fresh random JPG path, which comes back to mCameraAction on
        // success.
        String filePath = ImageUtils.randomJPGPath();
        Images.camera(this)
                .image()
                .filePath(filePath)
                .onResult(mCameraAction)
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String filePath) {
                        Toast.makeText(mContext, "已取消", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    public void onConvertCallback(ImageFile imageFile) {
        // A photo just taken counts as chosen, so it enters the list already checked.
        imageFile.setChecked(true);
        addFileToList(imageFile);
    }

    @Override
    public void onConvertStart() {
        toast("加载中...");
    }

    private void addFileToList(ImageFile imageFile) {
        // An empty list is rebound fully; otherwise the file goes to the top and only one
        // insertion is notified, at position 1 when mHasCamera is set and 0 when it is not.
        if (imageFiles.isEmpty()) {
            imageFiles.add(imageFile);
            bindImageFile();
        } else {
            imageFiles.add(0, imageFile);
            notifyInsertItem(mHasCamera ? 1 : 0);
        }
        mCheckedList.add(imageFile);
        setCheckedCount();
        // In MODE_MULTIPLE the user keeps choosing; in mode 2 the photo is sent at once through
        // callbackResult.
        switch (mChoiceMode) {
            case ImagesAdapter.MODE_MULTIPLE: {
                break;
            }
            case 2: {
                callbackResult();
                break;
            }
            default: {
                throw new AssertionError("This should not be the case.");
            }
        }
    }

    private void notifyInsertItem(int position) {
        mAdapter.notifyItemInserted(position);
    }

    private void callbackResult() {
        // Thumbnails are built for the checked files; onThumbnailStart and onThumbnailCallback
        // report the start and the result.
        new ThumbnailBuildTask(this, mCheckedList, this).execute();
    }

    @Override
    public void finish() {
        // The static actions would otherwise keep the caller's handlers, and whatever they
        // reference, alive after this screen closes.
        sResult = null;
        sCancel = null;
        super.finish();
    }

    public void toast(CharSequence text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    public void toast(@StringRes int text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onThumbnailStart() {
        Toast.makeText(mContext, "正在加载缩略图", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onThumbnailCallback(ArrayList<ImageFile> thumbnailList) {
        // Without a registered sResult the thumbnails are dropped, but the screen still closes.
        if (sResult != null) sResult.onAction(thumbnailList);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving without sending tells the caller, as the camera screen does.
        if (sCancel != null) sCancel.onAction("canceled");
        finish();
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * Back reports the cancel and closes; send delivers only when something is checked.
     */
    @OnClick({R.id.as_iv_bask, R.id.as_tv_send})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.as_iv_bask) {
            onBackPressed();
        } else if (id == R.id.as_tv_send) {
            complete();
        }
    }
}
