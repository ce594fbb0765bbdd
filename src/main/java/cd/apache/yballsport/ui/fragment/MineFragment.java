/*
 * Shows a profile screen: the signed-in phone number in masked form, counts of stored browse and
 * record entries, and a menu whose items go to other activities or open an update dialog.
 * ButterKnife injects the views in bindButterKnife, and releaseView releases them together with
 * the EventBus subscription. Counts are read from the LitePal database on every onResume and again
 * whenever a BrowserMsg or RecordMsg is posted. The numbers therefore stay current both on return
 * to this screen and while it is showing.
 */
package cd.apache.yballsport.ui.fragment;

import app.util.UserPrefs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apache.rio.kluas_base.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.dialog.DialogHelper;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.BrowserMsg;
import cd.apache.yballsport.net.bean.RecordBean;
import cd.apache.yballsport.net.bean.RecordMsg;
import cd.apache.yballsport.ui.activity.AboutUsActivity;
import cd.apache.yballsport.ui.activity.BrowserActivity;
import cd.apache.yballsport.ui.activity.LoginActivity;
import cd.apache.yballsport.ui.activity.RecordActivity;
import cd.apache.yballsport.ui.activity.SettingActivity;
import cd.apache.yballsport.ui.activity.SuggestionActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MineFragment extends BaseFragment {
    public static final String TAG = MineFragment.class.getSimpleName();

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_name)
    public TextView tvName;                                   // 手机号
    @BindView(R.id.it_user_info)
    public RelativeLayout itUserInfo;                         // 用户个人信息容器
    @BindView(R.id.tv_browser_num)
    public TextView tvBrowserNum;                           // 游览了几项
    @BindView(R.id.tv_record_num)
    public TextView tvRecordNum;                            // 使用了几天
    @BindView(R.id.it_recode)
    public LinearLayout itRecode;                        // 近期容器
    @BindView(R.id.menu_feedback)
    public LinearLayout menuFeedback;                // 意见反馈菜单
    @BindView(R.id.menu_update)
    public LinearLayout menuUpdate;                  // 检查更新菜单
    @BindView(R.id.menu_about_me)
    public LinearLayout menuAboutMe;                // 关于我菜单
    @BindView(R.id.menu_recorder)
    public LinearLayout menuRecorder;               // 记录菜单
    @BindView(R.id.menu_settings)
    public LinearLayout menuSettings;               // 设置菜单
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.it_browser)
    public LinearLayout itBrowser;
    @BindView(R.id.it_record)
    public LinearLayout itRecord;

    /**
     * Taken from getContext() in initView and passed to UserPrefs.isLogin. It stays null until
     * initView runs.
     */
    public Context context;
    /**
     * Returned by ButterKnife.bind and used once in releaseView to clear the injected views.
     */
    public Unbinder unbinder;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindButterKnife(View view) {
        // Fills every @BindView field and wires every @OnClick method through
        // MineFragment_ViewBinding. The view fields are null until this has run.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initView(View view) {
        context = getContext();
        // Paired with the unregister call in releaseView. The @Subscribe methods below receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void releaseView() {
        // unbind nulls every view field, and the unregister that follows stops the event handlers
        // that call setText on those fields.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery is needed because the handler updates a TextView, so a BrowserMsg posted from
     * any thread is handled on the main thread. The message content is ignored, and any BrowserMsg
     * just triggers a recount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrowserEvent(BrowserMsg msg) {
        refreshBrowserCount();
    }

    @OnClick(R.id.it_browser)
    public void onItBrowserClicked() {
        readyGo(BrowserActivity.class);
    }

    @OnClick(R.id.it_record)
    public void onItRecordClicked() {
        readyGo(RecordActivity.class);
    }

    @OnClick(R.id.menu_feedback)
    public void onMenuFeedbackClicked() {
        readyGo(SuggestionActivity.class);
    }

    @OnClick(R.id.menu_update)
    public void onMenuUpdateClicked() {
        showUpdateDialog();
    }

    @OnClick(R.id.menu_about_me)
    public void onMenuAboutMeClicked() {
        readyGo(AboutUsActivity.class);
    }

    @OnClick(R.id.menu_recorder)
    public void onMenuRecorderClicked() {
        readyGo(RecordActivity.class);
    }

    @OnClick(R.id.menu_settings)
    public void onMenuSettingsClicked() {
        readyGo(SettingActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(RecordMsg msg) {
        refreshRecordCount();
    }

    @Override
    public void onResume() {
        // Re-reads both counts and the login state each time the fragment resumes. A login or new
        // database rows made on another screen therefore show up on return.
        super.onResume();
        refreshBrowserCount();
        refreshRecordCount();
        loadPhoneNumber();
    }

    @OnClick(R.id.iv_header)
    public void onViewClicked() {
        // Only a signed-out user is sent on to LoginActivity; tapping the avatar while signed in
        // does nothing.
        if (!UserPrefs.isLogin(context)) {
            readyGoThenKill(LoginActivity.class);
        }
    }

    /**
     * 加载当前登录手机号并格式化
     */
    private void loadPhoneNumber() {
        if (UserPrefs.isLogin(context)) {
            String content = UserPrefs.getMobile();
            // Keeps the first three and last four of eleven consecutive digits and masks the
            // middle four, so 13812345678 becomes 138****5678. A string without eleven consecutive
            // digits is shown unchanged.
            content = content.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvName.setText(content);
        } else {
            // The prompt asks the user to tap the avatar to log in, which matches the login branch
            // in onViewClicked.
            tvName.setText("请点击头像登录");
        }
    }

    /**
     * 刷新浏览统计
     */
    private void refreshBrowserCount() {
        // Loads every BrowserBean row only to count it, so the number shown is the row count:
        // three stored rows display "3".
        List<BrowserBean> browserBeans = LitePal.findAll(BrowserBean.class);
        tvBrowserNum.setText(browserBeans == null ? "0" : browserBeans.size() + "");
    }

    /**
     * 刷新记录统计
     */
    private void refreshRecordCount() {
        List<RecordBean> recordBeans = LitePal.findAll(RecordBean.class);
        // Counts the same way as the browse count but adds a day suffix, so five RecordBean rows
        // display "5天". Each row counts as one day.
        tvRecordNum.setText(recordBeans == null ? "0天" : recordBeans.size() + "天");
    }

    private void showUpdateDialog() {
        // Builds a notify dialog from a fixed title, message and positive-button text.
        DialogHelper.DialogConfig config = new DialogHelper.DialogConfig();
        config.setTitle("检查更新");
        config.setContent("当前软件版本为最新版本，无需更新");
        config.setShowContent(true);
        config.setPositiveText("好的");

        // Both callbacks only dismiss, so whichever button is pressed, the dialog closes with no
        // further action.
        DialogHelper.getInstance().showNotifyDialog(mActivity, config, new DialogHelper.NotifyListener() {
            @Override
            public void onDelete(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void onConfirm(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        }).show();
    }
}
