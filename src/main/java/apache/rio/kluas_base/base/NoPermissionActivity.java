/*
 * Activity base with no permission step. onCreate sets the layout, stores mContext, then calls
 * initView, initData, the status bar styling and initListener in that order, all synchronously. It
 * also provides double-press exit, navigation helpers and a network check whose dialog finishes
 * the screen.
 */
package apache.rio.kluas_base.base;

import app.util.NetworkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import apache.rio.kluas_base.R;
import apache.rio.kluas_base.widget.NetworkDialog;

import com.github.zackratos.ultimatebar.UltimateBar;

@SuppressWarnings({"unchecked", "AlibabaAvoidHungarianNotation"})
public abstract class NoPermissionActivity extends AppCompatActivity {

    // Assigned right after setContentView in onCreate, so it is null before onCreate; checkNetWork
    // reads it.
    public NoPermissionActivity mContext;

    // Starts at 0, so the first back press shows the prompt.
    public long mTimeStamp = 0;//按下返回键时的时间记录

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        // initData runs before setImmersionBar and initListener, so status bar styling and
        // listeners come after data setup has started.
        this.initView(savedInstanceState);
        //initData
        this.initData();
        //set bar UI
        this.setImmersionBar();
        //listener
        this.initListener();
    }

    /**
     * 返回退出应用程序操作
     */
    public void checkExit() {
        // Exits if the last press was under 2000 ms ago; 3000 then 4200 ms exits, while 3000 then
        // 5500 ms re-arms the timer and prompts again.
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
    public abstract void initView(Bundle savedInstanceState);

    /**
     * initialized data
     */
    public abstract void initData();

    /**
     * initialized listener
     */
    public abstract void initListener();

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
        // Finishes after launching the target, removing this activity from the back stack.
        finish();
    }

    public void setImmersionBar() {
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
        // Shows the dialog only when no network is available; confirming it finishes this
        // activity.
        if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext())) {
            new NetworkDialog.Builder(this).setPositiveButton(getResources().getString(R.string.dialog_i_know), view -> finish()).create()
                    .show();
        }
    }
}
