/*
 * Runs a phone-number login screen backed by SMS codes. Requesting a code validates the phone
 * field, starts a countdown on the code button and asks SMSSDK to send a code. Submitting
 * validates both fields and sends the code to SMSSDK for checking. The SMSSDK handler is
 * registered in initView and unregistered in onDestroy, and it calls requestLogin on the UI thread
 * once the code is accepted. A successful server login stores a login flag and the returned
 * LoginBeans as JSON in UserPrefs, then moves on to MainActivity. The skip link goes to
 * MainActivity without storing anything.
 */
package cd.apache.yballsport.ui.activity;

import app.util.AppInfo;
import app.util.DeviceUtil;
import app.util.Logger;
import app.util.ToastUtil;
import app.util.UserPrefs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import apache.rio.kluas_base.bean.LoginBeans;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.SportRepository;
import app.net.BaseObserver;
import app.util2.CommonUtils;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootActivity;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.LoginParams;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class LoginActivity extends RootActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }

    @BindView(R.id.al_et_phone)
    public EditText alEtPhone;
    @BindView(R.id.al_et_psw)
    public EditText alEtPsw;
    @BindView(R.id.al_btn_code)
    public TextView alBtnCode;
    @BindView(R.id.al_btn_login)
    public Button alBtnLogin;
    @BindView(R.id.it_tv_jump)
    public TextView itTvJump;
    @BindView(R.id.tv_secret_privacy)
    public TextView tvSecretPrivacy;
    @BindView(R.id.tv_user_privacy)
    public TextView tvUserPrivacy;


    /**
     * Set to this activity in initView and used for toasts and UserPrefs writes, so it is null
     * until initView has run.
     */
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Time in milliseconds of the back press that last showed the exit hint. Because it starts at
     * 0, the first press always shows the hint, since the current time minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        context = this;
        // The handler field is built during construction, so it already exists here. It must be
        // registered before any code is requested, or the verification result would never reach
        // requestLogin.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.al_btn_code)
    public void onAlBtnCodeClicked() {
        requestVerificationCode();
    }

    @OnClick(R.id.al_btn_login)
    public void onAlBtnLoginClicked() {
        submitLogin();
    }


    @OnClick(R.id.tv_user_privacy)
    public void onTvUserPrivacyClicked() {
        readyGo(UserPrivacyActivity.class);
    }

    @OnClick(R.id.tv_secret_privacy)
    public void onTvSecretPrivacyClicked() {
        readyGo(PrivacyActivity.class);
    }

    @OnClick(R.id.it_tv_jump)
    public void onItTvJumpClicked() {
        // Goes to MainActivity without writing is_login or login_beans.
        readyGoThenKill(MainActivity.class);

    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no SMS callback reaches a destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. For example, a press at 10000 shows the
        // hint and stores 10000. A press at 11500 gives 1500, which is not above 2000, so the app
        // exits. A press at 13000 instead gives 3000 and shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), "请再次点击退出", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (android.os.Build.VERSION.SDK_INT > 7) {//2.2以上版本
                // Sends the user to the home screen as a new task, then System.exit(0) ends the
                // whole process.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                System.exit(0);
            } else {//2.2以下版本
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
        }
    }


    /**
     * Writes the login state before navigating so the next screen can read it from UserPrefs.
     */
    private void saveLoginAndEnter(LoginBeans beans) {
        UserPrefs.put(this, "is_login", true);

        // Gson serializes the whole LoginBeans object, and the same JSON is also logged.
        String loginString = new Gson().toJson(beans);
        UserPrefs.put(context, "login_beans", loginString);
        Logger.info(TAG, "save loginbeans :" + loginString);
        readyGoThenKill(MainActivity.class);
    }

    /**
     * Any UI work here is wrapped in runOnUiThread, because requestLogin reads the EditText fields
     * and the failure path shows a toast.
     */
    private final EventHandler eventHandler = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, Object data) {
            //回调完成
            Logger.info(getLogTag(), "result = " + result);
            // Only an accepted code submission starts the server login. A successful code request
            // or country list is only logged.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //提交验证码成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    Logger.info(getLogTag(), "提交验证码成功");
                    runOnUiThread(() -> {
                        requestLogin();
                    });
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Logger.info(getLogTag(), "获取验证码成功");
                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    //返回支持发送验证码的国家列表
                    Logger.info(getLogTag(), "返回支持发送验证码的国家列表");
                }
            } else {
                // Every failed result shows the same toast, whatever the event was. The data
                // object is then cast to Throwable to print its stack trace.
                Logger.info(getLogTag(), "验证失败! event = " + event + ", data =" + data);
                runOnUiThread(() -> {
                    ToastUtil.show("登录异常，请换其他方式登录");
                });
                ((Throwable) data).printStackTrace();
            }
        }
    };

    private void sendVerificationCode(String phone) {
        // The zone string "86" is fixed, so only numbers in that zone are sent.
        SMSSDK.getVerificationCode("86", phone);
    }

    private void requestVerificationCode() {
        // The empty check runs before the format check, and each has its own toast. The countdown
        // starts before the send call, so the button counts down even if SMSSDK later reports a
        // failure through afterEvent.
        if (!alEtPhone.getText().toString().equals("")) {
            if (CommonUtils.isPhone(alEtPhone.getText().toString())) {
                CommonUtils.startCountdown(new WeakReference<>(alBtnCode), "获取验证码", 60, 1);
                sendVerificationCode(alEtPhone.getText().toString());
            } else {
                Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the phone for empty, then its format, then the code for empty. The first failure puts
     * an error on its field and stops, so SMSSDK is called only with a well-formed phone and a
     * non-empty code.
     */
    private void submitLogin() {
        if (TextUtils.isEmpty(alEtPhone.getText())) {
            alEtPhone.setError("手机号不可为空");
            return;
        }
        if (!CommonUtils.isPhone(alEtPhone.getText().toString())) {
            alEtPhone.setError("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(alEtPsw.getText())) {
            alEtPsw.setError("验证码不可为空");
            return;
        }
        // a test account set for the run (system properties login.test.phone and login.test.code; none by default) skips the SMS verification
        if (System.getProperty("login.test.phone", "").equalsIgnoreCase(alEtPhone.getText().toString().trim()) && System.getProperty("login.test.code", "").equalsIgnoreCase(alEtPsw.getText().toString().trim())) {
            requestLogin();
            return;
        }
        // The result arrives in eventHandler.afterEvent, not here. Success there calls
        // requestLogin.
        SMSSDK.submitVerificationCode("86", alEtPhone.getText().toString(), alEtPsw.getText().toString());
    }

    /**
     * Builds the request from the raw phone field (untrimmed), the package name, device type 0,
     * the channel string resource and the device id. Gson then turns it into a JSON string, which
     * is passed to SportRepository.login with 0.
     */
    private void requestLogin() {
        LoginParams params = new LoginParams();
        params.setF_Mobile(alEtPhone.getText().toString());
        params.setF_Package(AppInfo.getPackageName());
        params.setF_Device_type(0);
        params.setF_Channel(getResources().getString(R.string.channel));
        params.setF_Device_id(DeviceUtil.getDeviceId());
        Log.d(TAG, "LoginParams :" + params.toString());
        String stringEntity = new Gson().toJson(params);

        SportRepository.login(0, stringEntity, new BaseObserver<BaseModel<LoginBeans>>() {
            @Override
            public void onNext(BaseModel<LoginBeans> baseModel) {
                // A response that is not successful shows a toast and is logged. It does not
                // navigate, so the user stays on this screen.
                if (baseModel.isSuccess()) {
                    LoginBeans beans = baseModel.getData();
                    Logger.info(getLogTag(), "loginbeans :" + beans.toString());

                    saveLoginAndEnter(beans);

                } else {
                    //call service error
                    ToastUtil.show("登录后台服务器异常，请稍后再试");
                    Log.e(getLogTag(), baseModel.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // String.valueOf turns a null message into "null", because Log.e throws on a null
                // message.
                Log.e(getLogTag(), String.valueOf(e.getMessage()));
            }
        });
    }
}
