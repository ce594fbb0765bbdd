/*
 * Activity base that never calls setContentView, so any content view comes from the subclass.
 * onCreate styles the status bar, runs initView, then starts the permission step. Permissions from
 * initPermissionList that are not held are requested under REQUEST_CODE_PERMISSION. onGranted,
 * which runs initData and initListener, is called directly when none are missing, or later when
 * every requested one is granted. Any denial routes to onDenied, which does nothing in this base.
 * Also provides double-press exit, status bar padding, navigation helpers and network dialogs that
 * finish the screen.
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
public abstract class BaseNoViewActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_PERMISSION = 1001;

    // Set to this in onCreate and null before then; setBarPadding and the network checks read it.
    public BaseNoViewActivity mContext;

    // Starts at 0, so the first back press always falls into the prompt branch.
    public long mTimeStamp = 0;//按下返回键时的时间记录

    /**
     * get status bar height
     *
     * @param context context
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 when getIdentifier finds no status_bar_height dimension.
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
        // The status bar is styled before initView, and no layout is inflated in this class.
        this.setImmersionBar();
        // initView runs ahead of the permission request, so initData and initListener have not
        // been called at this point.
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
        // For example, presses at 20000 and 21999 ms exit; at 20000 and 22000 ms the difference
        // equals 2000, which is not less than 2000, so the prompt shows again.
        if (System.currentTimeMillis() - mTimeStamp < 2000) {	// 两秒以内按下返回键，则退出应用
            super.onBackPressed();
        } else {
            // Each prompt resets the window, so the exit press must come within two seconds of the
            // latest prompt.
            mTimeStamp = System.currentTimeMillis();
            Toast.makeText(this, "请再次点击退出", Toast.LENGTH_SHORT).show();
        }
    }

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
     * request permission list
     */
    public String[] initPermissionList() {
        return new String[]{};
    }


    /**
     * 权限申请
     */
    public void requestRuntimePermission() {
        String[] requestPermissions = this.initPermissionList();
        // A null or empty list skips the request entirely and continues straight to onGranted.
        if (null == requestPermissions || requestPermissions.length == 0) {
            this.onGranted();
            return;
        }
        List<String> permissionList = new ArrayList<>();

        //遍历每一个申请的权限
        for (String str : requestPermissions) {
            //该权限是否授权
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                //未授权的权限添加到列表中
                permissionList.add(str);
            }
        }

        //判断集合
        if (!permissionList.isEmpty()) {//存在未授予的权限则申请
            // Only the missing permissions are sent; the system answer comes back through
            // onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE_PERMISSION);
        } else {
            // All listed permissions are already held, so setup continues without a dialog.
            onGranted();
        }

    }

    /**
     * 申请成功
     */
    public void onGranted() {
        // Runs initData before initListener; an override that omits super skips both.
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

    /**
     * 权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * request permission result
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes and empty result arrays are ignored, so neither onGranted nor
        // onDenied runs for them.
        if (REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0) {
            List<String> denyPermissions = new ArrayList<>();
            // Reads permissions and grantResults as parallel arrays by index; if two are requested
            // and one is denied, onDenied receives a one-item list and onGranted is not called.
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

    /**
     * bind ButterKnife
     */
    public abstract void bindButterKnife();

    public void setBarPadding(View view) {
        // Overwrites the top padding with the status bar height, leaving the other sides as they
        // were.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(mContext), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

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
        readyGo(clazz, bundle);
        // finish follows startActivity, so this activity closes after launching the target.
        finish();
    }

    public void setImmersionBar() {
        // Called from onCreate before initView; the status bar is set dark without a drawable, and
        // navigation is not applied.
        UltimateBar.Companion.with(this)
                .statusDark(true)
                .statusDrawable2(null)
                .applyNavigation(false)
                .navigationDark(false)
                .navigationDrawable2(null)
                .create()
                .immersionBar();
    }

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
        // Same dialog as checkNetWork, but shown without checking connectivity.
        new NetworkDialog.Builder(this).setPositiveButton(getResources().getString(R.string.dialog_i_know), view -> finish()).create().show();
    }
}
