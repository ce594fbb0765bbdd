/*
 * Shows the about screen. initView sets the title and the version label and wires the back button
 * to finish. The data, listener and ButterKnife hooks are left empty.
 */
package cd.apache.yballsport.ui.activity;

import app.util.AppInfo;

import android.os.Bundle;
import android.widget.TextView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends RootNoPermissionActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarPadding(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.it_tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.about_tv_version)).setText("版本号：" + AppInfo.getVersionName());
        findViewById(R.id.it_iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void bindButterKnife() {

    }
}
