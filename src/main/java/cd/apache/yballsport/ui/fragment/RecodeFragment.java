/*
 * Shows the user's punch-in records as a two-column grid, a month calendar marking every recorded
 * day, and an inline form for adding today's record with one picked photo and a theme text.
 * Records live in the LitePal table of RecordBean and are matched by their day string; a save goes
 * through only when no record exists for that day. initData builds the grid adapter and loads the
 * list, and onResume refreshes the notice text, the punch-in label and the calendar. The form's
 * state is held in imagePath and dialogContent, and resetForm clears both. bindButterKnife must
 * run before initView, because resetForm touches bound views; releaseView undoes the binding.
 */
package cd.apache.yballsport.ui.fragment;

import app.util.Logger;
import app.util.ToastUtil;
import app.util.UserPrefs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import apache.rio.kluas_base.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util2.DateUtils;
import sport.app.core.widget.calendar.util.CalendarUtils;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.RecordBean;
import cd.apache.yballsport.net.bean.RecordMsg;
import cd.apache.yballsport.ui.activity.LoginActivity;
import cd.apache.yballsport.ui.adpter.RecordAdapter;
import cd.apache.yballsport.widget.OkRecyclerLayout;
import cd.apache.yballsport.widget.calendarview.weiget.CalendarView;
import cd.apache.yballsport.widget.image.ImageFile;
import cd.apache.yballsport.widget.image.Images;
import cd.apache.yballsport.widget.image.impl.Action;
import cd.apache.yballsport.widget.image.wrapper.ImageMultipleWrapper;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 功能描述：日历，打卡
 */
public class RecodeFragment extends BaseFragment {
    public static final String TAG = RecodeFragment.class.getSimpleName();
    public Context context;
    public RecordAdapter recordAdapter;
    /**
     * Filled once in initData; its first two entries are joined with "-" to form the calendar
     * title.
     */
    public int[] currentDate;
    /**
     * Replaced wholesale by each picker result; only its first entry is ever read.
     */
    public ArrayList<ImageFile> imageFiles;
    /**
     * The empty string means no photo has been picked, and onBtnOkClicked refuses to save in that
     * state.
     */
    public String imagePath;
    @BindView(R.id.status_bar)
    public FrameLayout statusBar;
    @BindView(R.id.it_tv_title)
    public TextView itTvTitle;
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.iv_record)
    public ImageView ivRecord;
    @BindView(R.id.it_gorecord)
    public RelativeLayout itGorecord;
    @BindView(R.id.it_rv_type)
    public OkRecyclerLayout itRvType;
    @BindView(R.id.masking)
    public View masking;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.dialog_title)
    public TextView dialogTitle;
    @BindView(R.id.dialog_content)
    public EditText dialogContent;
    @BindView(R.id.dialog_time)
    public TextView dialogTime;
    @BindView(R.id.btn_ok)
    public TextView btnOk;
    @BindView(R.id.it_add_record)
    public RelativeLayout itAddRecord;
    @BindView(R.id.tv_notify)
    public TextView tvNotify;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.calendar)
    public CalendarView calendar;
    @BindView(R.id.iv_last)
    public ImageView ivLast;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.it_rili)
    public LinearLayout itRili;
    @BindView(R.id.it_record)
    public LinearLayout itRecord;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initView(View view) {
        // Captured for the Glide load in pickImage and the login check in onItGorecordClicked.
        context = getContext();
        setBarPadding(statusBar);
        imageFiles = new ArrayList<>();
        // The add form starts hidden, with the placeholder image and empty fields.
        resetForm(View.GONE);
    }

    @Override
    public void initData() {
        itRvType.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recordAdapter = new RecordAdapter(new ArrayList<>(), mActivity);

        itRvType.setAdapter(recordAdapter);
        // Taken once here, so the title set in refreshCalendar shows this date rather than the
        // page being viewed.
        currentDate = CalendarUtils.getCurrentDate();
        refreshRecordList();
    }

    @Override
    public void bindButterKnife(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void releaseView() {
        // unbinder is set in bindButterKnife; a second unbind throws IllegalStateException from
        // the binder's own check.
        unbinder.unbind();

    }

    /**
     * 刷新打卡列表
     */
    public void refreshRecordList() {

        // Loads every stored record with no filter or ordering; when none exist, the list switches
        // to its empty view instead of content.
        List<RecordBean> records = LitePal.findAll(RecordBean.class);
        Log.d(TAG, "record :" + records.size());
        recordAdapter.replaceItems(records);
        recordAdapter.notifyDataSetChanged();
        if (recordAdapter.getSize() == 0) {
            itRvType.showEmpty();
        } else {
            itRvType.showContent();
        }
    }

    /**
     * Besides setting the form's visibility, this restores the add-image placeholder, clears the
     * theme text and empties imagePath, so the next save needs a fresh photo.
     */
    private void resetForm(int visibility) {
        itAddRecord.setVisibility(visibility);
        ivImg.setImageResource(R.mipmap.img_add);
        dialogContent.setText("");
        imagePath = "";
    }

    /**
     * 保存打卡记录
     */
    private void saveRecord(String theme, String path, long time) {
        // record.getDay() is the key used for the one-per-day rule, so it must share the
        // yyyy-MM-dd shape queried in refreshNotify and tryPunchIn.
        RecordBean record = new RecordBean(theme, path, time);
        Logger.info(TAG, "RecordBean :" + new Gson().toJson(record));
        // If a record for that day already exists, nothing is saved or refreshed, but the form is
        // still hidden and cleared below. The save comes before the message and the refreshes, so
        // both see the new row.
        List<RecordBean> recordBeanList = LitePal.where("day = ?", record.getDay()).find(RecordBean.class);
        if (recordBeanList.size() <= 0) {
            record.save();
            postRecordMsg();
            refreshNotify();
            refreshCalendar();
            refreshRecordList();
        }
        resetForm(View.GONE);

    }

    private void postRecordMsg() {
        // Posts an empty RecordMsg on the default EventBus so other subscribers can react to a new
        // record.
        EventBus.getDefault().post(new RecordMsg());
    }

    private void updateRecordState(boolean isRecord) {
        // Switches the button label and shows the check image only when today is recorded.
        tvRecord.setText(isRecord ? "已打卡" : "打卡");
        ivRecord.setVisibility(isRecord ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_ok)
    public void onBtnOkClicked() {
        // The photo is checked before the theme; the theme is trimmed, so text made only of spaces
        // is rejected.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show("请添加照片，再打卡");
            return;
        }
        String theme = dialogContent.getText().toString().trim();
        if (TextUtils.isEmpty(theme)) {
            ToastUtil.show("请添加运动主题，再打卡");
            return;
        }
        // The shown time and the stored time come from two separate clock reads.
        String date = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        dialogTime.setText(date);
        saveRecord(theme, imagePath, System.currentTimeMillis());
    }

    @OnClick(R.id.dialog_title)
    public void onDialogTitleClicked() {
        pickImage();
    }

    @OnClick(R.id.it_gorecord)
    public void onItGorecordClicked() {
        // A user who is not logged in is sent to LoginActivity through readyGoThenKill, and the
        // form is never opened.
        if (!UserPrefs.isLogin(context)) {
            readyGoThenKill(LoginActivity.class);
            return;
        }
        String date = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        dialogTime.setText(date);

        // The form opens only if today has no record yet; otherwise a toast is shown.
        tryPunchIn();
    }

    @OnClick(R.id.iv_del)
    public void onIvDelClicked() {
        resetForm(View.GONE);
    }

    @OnClick(R.id.iv_img)
    public void onIvImgClicked() {
        pickImage();
    }

    @OnClick(R.id.iv_last)
    public void onIvLastClicked() {
        // Month paging is left to the calendar; the page listener set in refreshCalendar updates
        // the title.
        calendar.lastMonth();
    }

    @OnClick(R.id.iv_next)
    public void onIvNextClicked() {
        calendar.nextMonth();
    }

    /**
     * 刷新提示
     */
    private void refreshNotify() {
        // The yyyy-MM-dd format has to match the stored day strings, or the query never matches
        // and today always reads as not recorded.
        String today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");

        List<RecordBean> recordBeanList = LitePal.where("day = ?", today).find(RecordBean.class);
        if (recordBeanList.size() <= 0) {
            tvNotify.setText("今日还没有打卡哦！");
            updateRecordState(false);
        } else {
            updateRecordState(true);
            // The count covers every stored record, not just this month's, and saveRecord keeps at
            // most one record per day.
            tvNotify.setText("已签到" + LitePal.findAll(RecordBean.class).size() + "天，继续加油！");
        }
    }

    /**
     * 刷新日历
     */
    private void refreshCalendar() {
        // The yyyy.MM string picks the month the calendar first opens on.
        String today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy.MM");
        Logger.info(TAG, "today =" + today);
        List<RecordBean> recordBeanList = LitePal.findAll(RecordBean.class);
        List<String> days = new ArrayList<>();
        if (recordBeanList != null || recordBeanList.size() > 0) {
            for (RecordBean recordBean : recordBeanList) {
                // Stored days use "-" while the calendar expects ".", so a day in the form
                // yyyy-MM-dd becomes yyyy.MM.dd before it is marked.
                String day = recordBean.getDay().replace("-", ".");
                days.add(day);
                Logger.info(TAG, "day =" + day);
            }
        }
        // Each call rebuilds the calendar over a fixed range and marks all recorded days, so a new
        // record only appears after this runs again.
        calendar.setStartEndDate("2018.12", "2029.12").setInitDate(today).setMultiDate(days).init();
        // Titles each page the user flips to; the line below resets the title to the stored
        // currentDate after every rebuild.
        calendar.setOnPagerChangeListener(pageDate -> title.setText(pageDate[0] + "-" + pageDate[1]));
        title.setText(currentDate[0] + "-" + currentDate[1]);


    }

    @Override
    public void onResume() {
        // Runs on every resume, so records saved elsewhere show up in the notice and calendar.
        super.onResume();
        //刷新打卡进度
        refreshNotify();
        //刷新日历界面
        refreshCalendar();
    }

    private void pickImage() {
        ImageMultipleWrapper imageMultipleWrapper = Images.image(mActivity)
                .multipleChoice();
        // Opens the picker without a camera tile, in two columns, allowing at most one image.
        imageMultipleWrapper.camera(false)   // Whether the camera appears in the Item.
                .columnCount(2)    // Column.
                .selectCount(1)    // Choose up to a few images.
                .onResult(new Action<ArrayList<ImageFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<ImageFile> result) {
                        // Only the first picked file is used: its path becomes imagePath, and the
                        // preview load is posted to the UI thread. An empty result leaves the
                        // previous imagePath in place.
                        imageFiles = result;
                        if (imageFiles != null && imageFiles.size() != 0) {
                            imagePath = imageFiles.get(0).getPath();
                            getActivity().runOnUiThread(() -> {
                                Glide.with(context)
                                        .load(imagePath)
                                        .centerCrop()
                                        .into(ivImg);
                            });

                        }
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(@NonNull String result) {
                // Cancelling only shows a toast; any previously picked image and path are kept.
                Toast.makeText(mActivity, "已取消", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    private void tryPunchIn() {
        String today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");

        // Uses the same day query as refreshNotify, so the form opens only while today has no
        // record.
        List<RecordBean> recordBeanList = LitePal.where("day = ?", today).find(RecordBean.class);
        if (recordBeanList.size() <= 0) {
            resetForm(View.VISIBLE);
        } else {
            ToastUtil.show("今天已打卡，明天请继续保持！");
        }
    }

}
