/*
 * Runs the main tabbed screen. The storage permissions from initPermissionList gate its setup
 * through onGranted and onDenied. Once granted, it builds a four-tab bottom bar over fragments,
 * increments a stored launch counter and, when online, uploads an encrypted daily-activity record
 * built partly from that counter. If denied, the screen finishes. Back presses go to the base
 * class's checkExit.
 */
package cd.apache.yballsport.ui.activity;

import app.util.AppInfo;
import app.util.Logger;
import app.util.MacAddressHelper;
import app.util.UserPrefs;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.crypto.AesUtil;

import app.api.SportRepository;
import app.net.BaseObserver;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootActivity;
import cd.apache.yballsport.net.bean.LogBean;
import cd.apache.yballsport.net.bean.LogParams;
import cd.apache.yballsport.ui.fragment.ChooseFragment;
import cd.apache.yballsport.ui.fragment.HomeFragment;
import cd.apache.yballsport.ui.fragment.MineFragment;
import cd.apache.yballsport.ui.fragment.RecodeFragment;

import com.google.gson.Gson;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends RootActivity {


    public static final String TAG = MainActivity.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }


    @BindView(R.id.navigation_bar)
    public EasyNavigationBar navigationBar;
    /**
     * Tab i is made from titles[i], selectedIcons[i], normalIcons[i] and fragments[i], so the
     * arrays must keep the same order and length.
     */
    public String[] titles = {"首页", "精选", "运动打卡", "我的"};
    public int[] selectedIcons = {R.mipmap.tab_home_pre, R.mipmap.tab_selected_pre, R.mipmap.tab_soprt_pre, R.mipmap.tab_user_pre};
    public int[] normalIcons = {R.mipmap.tab_home, R.mipmap.tab_selected, R.mipmap.tab_soprt, R.mipmap.tab_user};
    /**
     * Filled by initNavigationBar, which appends to it.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public String[] initPermissionList() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        return permissions;
    }

    @Override
    public void onGranted() {
        super.onGranted();
        initNavigationBar();

        // Reads the stored count, defaulting to 0, and writes back one more. On the first grant it
        // stores 1, and uploadDayLive then reads 1 back. Launches where permission is denied are
        // not counted.
        int launchNum = (int) UserPrefs.get(this, "LAUNCH_NUM", 0);
        launchNum = launchNum + 1;
        UserPrefs.put(this, "LAUNCH_NUM", launchNum);
        // Offline launches still count, but send nothing.
        if (isNetworkAvailable()) {
            uploadDayLive();
        }
    }

    @Override
    public void onDenied(List<String> permissions) {
        super.onDenied(permissions);
        // Denying either storage permission closes this screen.
        finish();
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    private void initNavigationBar() {
        //multiple Fragment
        fragments.add(new HomeFragment());
        fragments.add(new ChooseFragment());
        fragments.add(new RecodeFragment());
        fragments.add(new MineFragment());

        // The builder takes the four parallel arrays and lists and builds the bar. The numbers are
        // passed straight to the library in its own units.
        navigationBar.titleItems(titles)
                .normalIconItems(normalIcons)
                .selectIconItems(selectedIcons)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(true)
                //底部导航高度
                .navigationHeight(49)
                //icon大小
                .iconSize(21)
                //文字大小
                .tabTextSize(12)
                //文字与icon距离
                .tabTextTop(4)
                //正常状态文本颜色
                .normalTextColor(Color.parseColor("#AAAAAA"))
                //选中状态文本颜色
                .selectTextColor(Color.parseColor("#F9737A"))
                //图片缩放模式
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .build();
    }

    @Override
    public void onBackPressed() {
        super.checkExit();
    }

    /**
     * Collects package, channel, version, user id, MAC address and launch count, with the count
     * turned into a string. It serializes them to JSON and encrypts the JSON with AesUtil under
     * the literal key string. The result is sent as "stringEntity" with code "1".
     */
    private void uploadDayLive() {
        String package_name = AppInfo.getPackageName();
        String channel = getResources().getString(R.string.channel);
        String version_name = AppInfo.getVersionName();
        String userid = UserPrefs.getUserId();
        String mac_address = MacAddressHelper.getMacAddress(this);
        int launch_num = (int) UserPrefs.get(this, "LAUNCH_NUM", 0);
        LogParams bean = new LogParams(package_name, channel, version_name, userid, mac_address, launch_num + "");
        Logger.info(getLogTag(), "bean:" + bean.toString());
        String param = new Gson().toJson(bean);
        param = AesUtil.encrypt(param, "REPLACE_WITH_KEY");

        HashMap<String, String> params = new HashMap();
        params.put("code", "1");
        params.put("stringEntity", param);
        SportRepository.getRunLog(params, new BaseObserver<LogBean<Object>>() {
            @Override
            public void onNext(LogBean<Object> logBean) {
                // Every response is logged at error level, and a successful one also gets an info
                // line.
                Log.e(getLogTag(), "result:" + logBean.toString());
                if (logBean.isSuccess()) {
                    Logger.info(getLogTag(), "upload daylive ok!");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d(getLogTag(), "upload daylive error :" + e.getMessage());
            }
        });
    }

}
