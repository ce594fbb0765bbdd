/*
 * Base screen with a fixed startup sequence: onCreate sets the layout from getLayoutId, binds
 * views, styles the status bar, runs initView, then starts the runtime permission check. Any
 * permissions from initPermissionList that are not yet held are requested under
 * REQUEST_CODE_PERMISSION. When none are missing, or all are granted, onGranted runs initData and
 * initListener; any denial goes to onDenied instead. Data loading and listeners therefore wait for
 * the permission step. Also offers double-press exit, status bar padding, navigation helpers and a
 * network dialog that closes the screen.
 */
package apache.rio.kluas_base.base;

import app.util.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import apache.rio.kluas_base.R;
import apache.rio.kluas_base.widget.NetworkDialog;

import com.github.zackratos.ultimatebar.UltimateBar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "AlibabaAvoidHungarianNotation"})
public abstract class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_PERMISSION = 1001;
    // Set to this in onCreate, so it is null before then; setBarPadding and the network checks
    // read it.
    public BaseActivity mContext;
    // Zero at start, so the first back press is always more than two seconds after it and only
    // shows the prompt.
    public long mTimeStamp = 0;//按下返回键时的时间记录

    // Looks up the platform's status_bar_height dimension by name; getIdentifier gives 0 when no
    // such resource exists, and the method then returns 0.
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = res.getDimensionPixelSize(id);
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set first so the view binding and initView that follow run against an
        // inflated view tree.
        setContentView(getLayoutId());
        bindButterKnife();
        setImmersionBar();
        // initView runs before the permission step, so initData and initListener have not been
        // called yet when it executes.
        initView(savedInstanceState);
        //init permission list
        this.initPermissionList();
        //request permission
        requestRuntimePermission();
    }

    /**
     * 返回退出应用程序操作
     */
    public void checkExit() {
        // A second press within 2000 ms of the recorded one exits through the default back
        // handling; presses at 10000 and 11500 ms exit, while 10000 and 12500 ms only re-arm the
        // timer and prompt again.
        if (System.currentTimeMillis() - mTimeStamp < 2000) {
            super.onBackPressed();
        } else {
            mTimeStamp = System.currentTimeMillis();
            Toast.makeText(this, "请再次点击退出", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * sets layout
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    /**
     * initialized view
     *
     * @param savedInstanceState saved values
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * initialized data
     */
    public abstract void initData();

    /**
     * initialized listener
     */
    public abstract void initListener();

    /**
     * bind ButterKnife
     */
    public abstract void bindButterKnife();

    /**
     * request permission list
     */
    public String[] initPermissionList() {
        return new String[]{};
    }

    /**
     * 权限申请
     */
    public void requestRuntimePermission() {
        String[] requestPermissions = initPermissionList();
        // A null or empty list means there is nothing to ask for, so setup goes straight to
        // onGranted.
        if (null == requestPermissions || requestPermissions.length == 0) {
            onGranted();
            return;
        }
        // Only permissions not already held are collected, so the system dialog asks just for the
        // missing ones; if all are held, onGranted runs without a dialog.
        List<String> permissionList = new ArrayList<>();
        for (String str : requestPermissions) {
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(str);
            }
        }
        if (!permissionList.isEmpty()) {//存在未授予的权限则申请
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE_PERMISSION);
        } else {
            onGranted();
        }
    }

    /**
     * 申请成功
     */
    public void onGranted() {
        // Reached from requestRuntimePermission or requestPermissionResult; an override that skips
        // super skips both initData and initListener.
        this.initData();
        this.initListener();
    }

    /**
     * 申请失败，则解析被拒绝权限列表
     *
     * @param permissions permissions
     */
    public void onDenied(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestPermissionResult(requestCode, permissions, grantResults);
    }

    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with another request code, or an empty result array, are ignored, and neither
        // onGranted nor onDenied runs.
        if (REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0) {
            List<String> denyPermissions = new ArrayList<>();
            // permissions and grantResults are read as parallel arrays; one denial among several
            // sends the batch to onDenied, e.g. camera granted and storage denied yields onDenied
            // with only storage.
            for (int index = 0; index < grantResults.length; index++) {
                int grantResult = grantResults[index];
                String permission = permissions[index];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    denyPermissions.add(permission);
                }
            }
            if (denyPermissions.isEmpty()) {
                onGranted();
            } else {
                onDenied(denyPermissions);
            }
        }
    }

    // Replaces the top padding with the status bar height rather than adding to it, keeping the
    // other three sides.
    public void setBarPadding(View view) {
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(mContext), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    // A null bundle starts the target with no extras.
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        this.startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // The target is started before finish, so this activity closes after launching the new
        // one.
        readyGo(clazz, bundle);
        finish();
    }

    public void setImmersionBar() {
        // Called from onCreate after setContentView; the status bar is set dark with no drawable,
        // and applyNavigation is turned off.
        UltimateBar.Companion.with(this)
                .statusDark(true)
                .statusDrawable2(null)
                .applyNavigation(false)
                .navigationDark(false)
                .navigationDrawable2(null)
                .create()
                .immersionBar();
    }

    /**
     * destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void checkNetWork() {
        // Shows the dialog only when no network is available; its button finishes this activity.
        if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext())) {
            new NetworkDialog.Builder(this).setPositiveButton(getResources().getString(R.string.dialog_i_know), view -> finish()).create()
                    .show();
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(mContext.getApplicationContext());
    }

    public void showNetWorkDialog() {
        // Unlike checkNetWork, shows the dialog without checking connectivity.
        new NetworkDialog.Builder(this).setPositiveButton(getResources().getString(R.string.dialog_i_know), view -> finish()).create().show();
    }
}
