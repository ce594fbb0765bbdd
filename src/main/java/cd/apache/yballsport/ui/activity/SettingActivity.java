/*
 * Settings screen with a back button, logout and account deletion, each reached through a
 * ButterKnife @OnClick method. Logout and deletion both check the login state in UserPrefs first
 * and then ask for confirmation through DialogHelper; when the user is not logged in, only a toast
 * is shown. Logout, and a successful server-side deletion, both end in showMessageAndClearLogin,
 * which overwrites the stored login object and sets the is_login flag to false. Deletion also
 * wipes the local RecordBean and BrowserBean tables as soon as it is confirmed.
 */
package cd.apache.yballsport.ui.activity;

import app.util.Logger;
import app.util.ToastUtil;
import app.util.UserPrefs;
import app.api.SportRepository;
import app.dialog.DialogHelper;
import app.net.BaseObserver;

import app.crypto.AesUtil;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import apache.rio.kluas_base.bean.LoginBeans;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.RecordBean;

import com.google.gson.Gson;

import java.util.HashMap;

import org.litepal.LitePal;

public class SettingActivity extends RootNoPermissionActivity {
    public static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Filled in by SettingActivity_ViewBinding from the activity_settings layout and set back to
     * null by its unbind, so these are only usable while bound.
     */
    @BindView(R.id.as_iv_bask)
    public ImageView asIvBask;
    @BindView(R.id.item_logout)
    public LinearLayout itemLogout;
    @BindView(R.id.item_destory)
    public LinearLayout itemDestory;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * The layout must contain as_iv_bask, item_logout and item_destory, because the binding class
     * looks them up as required views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate connects the @BindView fields and @OnClick methods to the
        // views of this activity.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.as_iv_bask)
    public void onAsIvBaskClicked() {
        finish();
    }

    @OnClick(R.id.item_logout)
    public void onItemLogoutClicked() {
        showExitDialog();
    }


    /**
     * 清理本地数据库中的记录
     * Every row of both tables is removed, not just rows tied to the current user.
     */
    private void deleteLitePalRecords() {
        LitePal.deleteAll(RecordBean.class);
        LitePal.deleteAll(BrowserBean.class);
    }



    /**
     * 退出点击确认
     */
    private void showExitDialog() {

        // Logout is offered only to a logged-in user; otherwise nothing is cleared and a toast
        // explains why.
        if (UserPrefs.isLoggedIn()) {//如果想要退出的账号已经是登录状态
            //弹出询问
            DialogHelper.DialogConfig dialogConfig = new DialogHelper.DialogConfig();
            dialogConfig.setTitle("退出确认");
            dialogConfig.setContent("退出当前账户后下次使用请重新登录！");
            dialogConfig.setShowContent(true);
            dialogConfig.setPositiveText("确认退出");
            DialogHelper.getInstance().showNotifyDialog(mContext, dialogConfig, new DialogHelper.NotifyListener() {
                @Override
                public void onDelete(AlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(AlertDialog dialog) {
                    // The login is cleared before the dialog is dismissed; the activity stays open
                    // afterwards.
                    showMessageAndClearLogin("已退出登录，下次进入需要再次登录");
                    dialog.dismiss();
                }
            }).show();
        } else {
            ToastUtil.show("当前处于未登录状态");
        }

    }

    /**
     * Shared by logout and successful deletion: it shows the given message and then resets both
     * login keys in UserPrefs through the application context.
     */
    private void showMessageAndClearLogin(String message) {
        ToastUtil.show(message);
        // A newly built LoginBeans serialized by Gson replaces the stored login object, so later
        // reads find an empty bean rather than a missing key.
        UserPrefs.put(mContext.getApplicationContext(), "login_beans", new Gson().toJson(new LoginBeans()));
        // Clearing the flag as well is what makes the login checks in this screen treat the user
        // as logged out.
        UserPrefs.put(mContext.getApplicationContext(), "is_login", false);
    }


    /**
     * 请求注销
     */
    private void requestDeleteAccount() {
        // The request is built from the user id and token that are currently stored; the
        // LoginBeans here exists only to format them through toUserIdStr.
        String f_userId = UserPrefs.getUserId();
        String token = UserPrefs.getToken();
        LoginBeans loginBeans = new LoginBeans();
        loginBeans.setF_UserId(f_userId);
        loginBeans.setF_Token(token);
        Logger.info(TAG, "LoginBeans ，params :" + loginBeans.toUserIdStr());
        String s = AesUtil.encrypt(loginBeans.toUserIdStr(), "YOUR_AES_KEY_16B");
        Log.d(TAG, "LoginBeans ,stringBaseEntityAES :" + s);
        HashMap hashMap = new HashMap<>();
        hashMap.put("code", "1");
        hashMap.put("stringEntity", s);
        // The reply arrives later in onNext; by then the confirm handler has already removed the
        // local records.
        SportRepository.deleteUser("0", loginBeans.toUserIdStr(), new BaseObserver<BaseModel<Object>>() {
            @Override
            public void onNext(BaseModel<Object> baseModel) {
                Logger.info(TAG, "loginbeans :" + baseModel.toString());
                // On success the same reset as logout runs; on failure the stored login is kept
                // and the reply is logged.
                if (baseModel.isSuccess()) {
                    showMessageAndClearLogin("已注销账户，下次进入需要再次注册登录");
                } else {
                    ToastUtil.show("登录后台服务器异常，请稍后再试");
                    Log.e(TAG, baseModel.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base observer handles the error it is logged; String.valueOf turns a
                // missing message into the text "null" instead of failing.
                super.onError(e);
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * 注销点击确认
     */
    private void showDeleteAccountDialog() {

        // Deletion is offered only when logged in; otherwise a toast is shown and no request is
        // sent.
        if (UserPrefs.isLogin(mContext)) {//登录状态
            //弹出询问
            DialogHelper.DialogConfig dialogConfig = new DialogHelper.DialogConfig();
            dialogConfig.setTitle("注销确认");
            dialogConfig.setContent("尊敬的用户您好：注销将删除您账户的所有记录，无法找回，请谨慎操作！");
            dialogConfig.setShowContent(true);
            // Unlike the logout dialog, this one sets an explicit negative label as well.
            dialogConfig.setNegativeText("我再想想");
            dialogConfig.setPositiveText("注销账户");
            DialogHelper.getInstance().showNotifyDialog(mContext, dialogConfig, new DialogHelper.NotifyListener() {
                @Override
                public void onDelete(AlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(AlertDialog dialog) {
                    // Order matters: requestDeleteAccount only starts the asynchronous request, and
                    // deleteLitePalRecords then deletes local records at once. Local data is therefore
                    // gone even if the server later rejects the deletion.
                    requestDeleteAccount();
                    deleteLitePalRecords();
                    dialog.dismiss();
                }
            }).show();
        } else {
            ToastUtil.show("当前处于未登录状态");
        }

    }

    @OnClick(R.id.item_destory)
    public void onItemDestoryClicked() {
        showDeleteAccountDialog();
    }

}
