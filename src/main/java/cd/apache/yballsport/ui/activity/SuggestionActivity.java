/*
 * Collects a feedback message and a contact string, checks that the message is not blank, then
 * sends both with app and user details as JSON through SportRepository.submitAdvice. Whatever
 * happens, whether a successful result, a failed result, a network error or no network at all, the
 * same success dialog is shown. Confirming that dialog closes the screen. The views are filled by
 * ButterKnife binding and also by findViewById in initView.
 */
package cd.apache.yballsport.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.SportRepository;
import app.dialog.DialogHelper;
import app.net.BaseObserver;
import app.util.AppInfo;
import app.util.UserPrefs;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;
import cd.apache.yballsport.net.bean.FeedbackBean;
import cd.apache.yballsport.net.bean.FeedbackParams;

import com.google.gson.Gson;

//意见反馈
public class SuggestionActivity extends RootNoPermissionActivity {
    /**
     * Used as the prefix for the feedback log lines.
     */
    public static final String TAG = SuggestionActivity.class.getSimpleName();
    @BindView(R.id.as_iv_bask)
    public ImageView asIvBask;
    @BindView(R.id.as_et_suggestion)
    public EditText asEtSuggestion;
    @BindView(R.id.as_et_contact)
    public EditText asEtContact;
    @BindView(R.id.as_btn_logot)
    public Button asBtnLogot;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggesttion;
    }
    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
         // Only the immersive status bar is set up here; there is no data to load.
         setImmersionBar();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each field is looked up directly from its id, so these fields hold views even if the
        // ButterKnife binding has not run yet.
        asIvBask = findViewById(R.id.as_iv_bask);
        asEtSuggestion = findViewById(R.id.as_et_suggestion);
        asEtContact = findViewById(R.id.as_et_contact);
        asBtnLogot = findViewById(R.id.as_btn_logot);
    }

    @Override
    public void initListener() {
    }



    //提交建议
    private void submitFeedback() {
        // When offline, no request is sent, but the user still sees the success dialog.
        if (isNetworkAvailable()){
            String packageName=AppInfo.getPackageName();
            String versionName=AppInfo.getVersionName();
            // App package, version name and stored user id go with every submission, so feedback
            // can be matched to a user and a build.
            String uid=UserPrefs.getUserId();
            String advice=  asEtSuggestion.getText().toString().trim();
            // The contact text is trimmed like the advice and sent in the email field, whatever
            // form it takes.
            String phone  =asEtContact.getText().toString().trim();
            FeedbackParams params=new FeedbackParams();
            params.setF_Advice(advice);
            params.setF_AppName(packageName);
            params.setF_UserId(uid);
            params.setF_VersionCode(versionName);
            params.setF_Email(phone);
            // The whole params object becomes one JSON string, and submitAdvice receives that
            // string rather than the object.
            String json=new Gson().toJson(params);
            Log.d(TAG,"feedback params :"+json);
            SportRepository.submitAdvice(json, new BaseObserver<FeedbackBean<Object>>() {
                @Override
                public void onNext(FeedbackBean<Object> bean) {
                    // A result that is not a success is only logged; the dialog below still runs.
                    if (!bean.isSuccess())
                        Log.d(TAG,"feedback failed :"+bean.toString());
                    showSuccessDialog();
                }
                @Override
                public void onError(Throwable e) {
                    // The base observer's error handling runs first, then the failure is logged
                    // and the dialog shown.
                    super.onError(e);
                    Log.w(TAG,"feedback error :"+e.getMessage());
                    showSuccessDialog();
                }
            });
        }else {
            showSuccessDialog();
        }
    }

    //提交对话框
    private void showSuccessDialog() {
        DialogHelper.DialogConfig dialogConfig=new DialogHelper.DialogConfig();
        dialogConfig.setTitle("反馈成功");
        dialogConfig.setContent("谢谢您对本产品提出对宝贵意见,我们会尽快对您提出对意见进行优化，祝生活愉快!");
        dialogConfig.setShowContent(true);
        dialogConfig.setPositiveText("好的");
        // Dismissing with the other button only closes the dialog; confirming finishes the
        // activity first and then dismisses.
        DialogHelper.getInstance() .showNotifyDialog(mContext, dialogConfig, new DialogHelper.NotifyListener() {
            @Override
            public void onDelete(AlertDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onConfirm(AlertDialog dialog) {
                finish();
                dialog.dismiss();
            }
        }).show();
    }

    // ButterKnife 注解绑定
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handlers after the base setup in
        // super.onCreate.
        ButterKnife.bind(this);
    }

    // 校验后提交建议
    @OnClick(R.id.as_btn_logot)
    public void onAsBtnLogotClicked() {
        // Null, empty or blank text stops the submit and shows the error on the field itself.
        if(TextUtils.isEmpty(asEtSuggestion.getText().toString().trim())){
            // The message comes from a string resource and appears on the suggestion field, which
            // keeps focus for a fix.
            asEtSuggestion.setError(getResources().getString(R.string.tv_feedback_submit_empty));
            return;
        }
        submitFeedback();
    }

    @OnClick(R.id.as_iv_bask)
    public void onAsIvBaskClicked() {
        finish();//返回
    }

    /**
     * Returns the same class-name tag used in the logs.
     */
    public static String getTag() {
        return TAG;
    }
}
