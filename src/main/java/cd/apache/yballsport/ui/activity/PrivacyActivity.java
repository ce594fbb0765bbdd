/*
 * Loads a local HTML page from the app's assets into a WebView under a title. title and page are
 * plain fields, so a subclass constructor can change both before initView and initData read them.
 * The WebView is set only by ButterKnife.bind in bindButterKnife, so that must run before
 * initData.
 */
package cd.apache.yballsport.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;

/**
 * Shows a page from assets: the privacy policy here, the user agreement in UserPrivacyActivity.
 */
public class PrivacyActivity extends RootNoPermissionActivity {

    @BindView(R.id.it_webview)
    public WebView itWebview;

    public String title = "隐私政策";
    public String page = "privacy_policy.html";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarPadding(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.it_tv_title)).setText(title);
        findViewById(R.id.it_iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        itWebview.loadUrl("file:///android_asset/" + page);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }
}
