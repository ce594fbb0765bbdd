/*
 * Detail screen for one sports venue that arrives as JSON in the SportBean intent extra. initData
 * decodes it, fills in title, address and opening hours, asks SportRepository for the venue's
 * detail by its gjid, and stores the venue as a browse record in LitePal, posting a BrowserMsg on
 * EventBus when the record is new. The detail reply fills in the text sections, hides the
 * navigation button when coordinates or address are missing, picks the picture list (detail
 * pictures first, list pictures otherwise) and builds the ViewPager. The navigation button opens
 * the first map app found among Amap, Baidu and Tencent.
 */
package cd.apache.yballsport.ui.activity;

import app.util.Logger;
import app.util.UserPrefs;
import app.api.SportRepository;
import app.net.BaseObserver;
import app.util2.MapNavigator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.BrowserMsg;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.net.bean.SportDetailBean;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class SportDetailActivity extends RootNoPermissionActivity {
    public static final String TAG = SportDetailActivity.class.getSimpleName();
    /**
     * Intent extra key whose value must be a Gson JSON string of SportBean.
     */
    public static final String EXTRA_SPORT_BEAN = "SportBean";

    @BindView(R.id.it_iv_back)
    public ImageView itIvBack;
    @BindView(R.id.is_tv_title)
    public TextView isTvTitle;
    @BindView(R.id.is_tv_place)
    public TextView isTvPlace;
    @BindView(R.id.is_tv_pos)
    public TextView isTvPos;
    @BindView(R.id.is_vp_pics)
    public ViewPager isVpPics;
    @BindView(R.id.is_tv_xinxi)
    public TextView isTvXinxi;
    @BindView(R.id.is_tv_device)
    public TextView isTvDevice;
    @BindView(R.id.is_tv_jiaotong)
    public TextView isTvJiaotong;
    @BindView(R.id.status_bar)
    public FrameLayout statusBar;
    @BindView(R.id.is_tv_opentime)
    public TextView isTvOpentime;
    @BindView(R.id.tv_go)
    public TextView tvGo;

    /**
     * Replaced wholesale by loadDetail; it can then be null, or a fixed-size list produced by
     * Arrays.asList.
     */
    public List<String> picUrls;//轮播图

    public SportBean sportBean;//gson反序列化出来的bean
    public String gjid;//获取场馆id
    public String phoneNum;//场馆电话
    public SportDetailBean sportDetail;//使用gjid再次请求获取的信息

    /**
     * Set only in the constructor, so the pager always opens on its first page; page changes
     * update the counter from the selected position rather than from this field.
     */
    public int currentPos;

    public SportDetailActivity() {
        picUrls = new ArrayList<>();
        currentPos = 0;
    }

    public static String getTag() {
        return TAG;
    }


    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }


    @Override
    public void initData() {
        // Without extras nothing is shown or saved.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String strBean = extras.getString(EXTRA_SPORT_BEAN);
            // Gson returns null for a null string, so a missing extra leads to the null branch
            // below.
            sportBean = new Gson().fromJson(strBean, SportBean.class);//原始数据
            phoneNum = sportBean != null ? sportBean.getF_Phone_num() : null;
            //如果bean存在
            if (sportBean != null) {
                //赋值 场馆id 并再次请求
                gjid = sportBean.getF_Gjid();
                Log.d(TAG, "F_Gjid = " + gjid);
                // Title, address and hours come from the list bean immediately; the other sections
                // wait for the detail reply.
                bindTitleInfo();
                loadDetail();
            }
            //保存浏览记录
            saveBrowseRecord();
        }

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImmersionBar();
        // Pads the status_bar view so content sits below the system status bar.
        setBarPadding(findViewById(R.id.status_bar));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.it_iv_back)
    public void onItIvBackClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.tv_go)
    public void onTvGoClicked() {
        // Until loadDetail has stored sportDetail (or after a failed reply) the tap does nothing.
        // updateGoButton hides the button when any of these fields is empty, so only non-empty
        // strings reach openMap.
        if (sportDetail == null) return;
        openMap(sportDetail.getF_longitude(), sportDetail.getF_latitude(), sportDetail.getF_Address());
    }

    private void openMap(String f_longitude, String f_latitude, String f_address) {

        // A coordinate that is not numeric throws NumberFormatException here; an empty one never
        // arrives because updateGoButton hides the button in that case.
        double longitude = Double.valueOf(f_longitude);
        double latitude = Double.valueOf(f_latitude);

        // Checked in fixed order, so with several map apps installed Amap is opened before Baidu,
        // and Baidu before Tencent.
        if (MapNavigator.isAmapInstalled()) {
            MapNavigator.openAmap(this, 0.0, 0.0, null, longitude, latitude, f_address);
        } else if (MapNavigator.isBaiduInstalled()) {
            MapNavigator.openBaiduMap(this, 0.0, 0.0, null, longitude, latitude, f_address);
        } else if (MapNavigator.isTencentInstalled()) {
            MapNavigator.openTencentMap(this, 0.0, 0.0, null, longitude, latitude, f_address);
        } else {
            Toast.makeText(this, "尚未安装地图,请下载地图后使用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 此bean与最初的bean不同
     */
    private void bindDetail(SportDetailBean sportDetailBean) {
        if (sportDetailBean != null) {
            // Each empty field is replaced by a placeholder text so that no section stays blank.
            String xinxi = TextUtils.isEmpty(sportDetailBean.getF_Xinxi()) ? "抱歉、暂无信息" : sportDetailBean.getF_Xinxi();
            String sheshi = TextUtils.isEmpty(sportDetailBean.getF_Sheshi()) ? "抱歉、暂无信息" : sportDetailBean.getF_Sheshi();
            String jiaotong = TextUtils.isEmpty(sportDetailBean.getF_Jiaotong()) ? "抱歉、暂无信息" : sportDetailBean.getF_Jiaotong();
            // Every "?" in the transport text becomes "、"; the placeholder contains no "?", so it
            // is unchanged.
            jiaotong = jiaotong.replace("?", "、");

            isTvXinxi.setText(xinxi);
            isTvDevice.setText(sheshi);
            isTvJiaotong.setText(jiaotong);
            updateGoButton(sportDetailBean);
        } else {
            // A successful reply without data hides navigation, since there are no coordinates to
            // use.
            tvGo.setVisibility(View.GONE);
        }
    }

    /**
     * 请求场馆详情，更新图片集合并显示
     */
    private void loadDetail() {
        checkNetWork();
        SportRepository.getGymDetail(gjid, new BaseObserver<BaseModel<SportDetailBean>>() {
            @Override
            public void onNext(BaseModel<SportDetailBean> sportDetailBeanBaseModel) {
                // Failed replies change nothing: sportDetail stays null, the button does nothing
                // and the pager keeps no adapter.
                if (sportDetailBeanBaseModel.isSuccess()) {
                    Logger.info(TAG, "gameList:" + sportDetailBeanBaseModel.getData().toString());
                    sportDetail = sportDetailBeanBaseModel.getData();

                    Logger.info(TAG, "gameDeatailInfo:" + sportDetail);

                    //优先使用详情中的图片，没有时使用列表中的图片
                    picUrls = parseDataImages(sportDetail);
                    // Example: an empty F_Dataimages gives null, so F_Showpic is split instead; if
                    // that is empty too, picUrls stays null and the pager shows zero pages.
                    if (picUrls == null || picUrls.size() == 0) {
                        picUrls = loadShowPicUrls();
                    }
                    bindDetail(sportDetail);
                    setupPicViewer();
                }
            }
        });
    }

    /**
     * 未保存过的场馆存入浏览记录
     */
    private void saveBrowseRecord() {
        BrowserBean browserBean = new BrowserBean();
        //先要存在
        if (sportBean != null) {
            Gson gson = new Gson();
            String json = gson.toJson(browserBean);
            Logger.info("HouseDetailActivity", "houseInfo:" + json);
            //是否已经保存过
            if (LitePal.where("F_Gjid = ?", sportBean.getF_Gjid()).find(BrowserBean.class).size() <= 0) {
                // The Gson round trip copies every field whose JSON name matches between SportBean
                // and BrowserBean into the record to save.
                String sportJson = new Gson().toJson(sportBean);
                BrowserBean browseRecord = new Gson().fromJson(sportJson, BrowserBean.class);
                browseRecord.save();

                //通知浏览记录更新
                postBrowserMsg();
            }
        }
    }


    /**
     * 缺少坐标或地址时隐藏导航按钮
     *
     * @param sportDetailBean
     */
    private void updateGoButton(SportDetailBean sportDetailBean) {
        // Missing any one of latitude, longitude or address is enough to hide the button; nothing
        // here makes it visible again.
        if (TextUtils.isEmpty(sportDetailBean.getF_latitude()) || TextUtils.isEmpty(sportDetailBean.getF_longitude()) || TextUtils.isEmpty(sportDetailBean.getF_Address())) {
            tvGo.setVisibility(View.GONE);
        }
    }

    /**
     * 发送浏览记录更新消息
     */
    private void postBrowserMsg() {
        //创建一个推送信息类
        BrowserMsg msg = new BrowserMsg();
        //推送
        EventBus.getDefault().post(msg);
    }

    /**
     * 取出其中原始的图片数据，然后分割成字符串列表
     */
    private List<String> parseDataImages(SportDetailBean sportDetailBean) {
        // Returns null rather than an empty list when there are no detail pictures, which
        // loadDetail treats as the signal to fall back.
        String f_dataImages = sportDetailBean.getF_Dataimages();
        if (!TextUtils.isEmpty(f_dataImages)) {
            return splitImageUrls(f_dataImages);
        }
        return null;
    }

    /**
     * 根据逗号分割字符串
     */
    private List<String> splitImageUrls(String srcUrl) {
        List<String> list = new ArrayList<>();
        Log.e(TAG, "srcUrl: " + srcUrl);
        // Example: "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty strings, so
        // "a.jpg," gives one and "," gives none, which keeps the empty ArrayList.
        String[] split = srcUrl.split(",");
        for (String image : split) {
            Log.e(TAG, "image: " + image);
        }
        if (split.length > 0) {
            // The list returned is backed by the array and has a fixed size, so callers cannot add
            // or remove URLs.
            list = Arrays.asList(split);
        }
        return list;
    }

    private List<String> loadShowPicUrls() {
        // sportBean is non-null here because loadDetail is only started after a non-null bean was
        // decoded.
        String f_showpic = sportBean.getF_Showpic();
        if (TextUtils.isEmpty(f_showpic)) {
            return null;
        }

        Logger.info(TAG, "bean image :" + f_showpic);

        return splitImageUrls(f_showpic);
    }

    private void bindTitleInfo() {
        isTvTitle.setText(sportBean.getF_Title());
        // String concatenation writes "null" when the address or opening time is missing.
        isTvPlace.setText("场馆地址：" + sportBean.getF_Address());
        isTvOpentime.setText("营业时间：" + sportBean.getF_OpenTime());
    }

    private void setupPicViewer() {
        // The counter is 1-based: position 0 of 3 pictures shows "1/3".
        // A null list (no detail or list pictures) counts as none.
        isTvPos.setText((currentPos + 1) + "/" + (picUrls == null ? 0 : picUrls.size()));
        isVpPics.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picUrls == null ? 0 : picUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is inflated without a parent and attached to the container below, then
                // removed again in destroyItem.
                View pic = LayoutInflater.from(SportDetailActivity.this).inflate(R.layout.item_detail_pic, null);
                ImageView imageView = pic.findViewById(R.id.flaw_img);
                imageView.setBackgroundColor(getResources().getColor(R.color.white));
                // String.valueOf turns a null list picture into "null". When the list picture is
                // the server's default image, every page shows the local image instead of loading
                // URLs.
                if (String.valueOf(sportBean.getF_Showpic()).contains("imagesnew/default.jpg")) {
                    imageView.setImageResource(R.mipmap.img_large);
                } else {
                    Glide.with(SportDetailActivity.this).asBitmap().load(picUrls.get(position)).placeholder(R.mipmap.img_large).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            int height = bitmap.getHeight();
                            // Keeps the middle three fifths of the picture. Example: height 500
                            // gives rows 100 to 399, a 300-pixel-high bitmap.
                            Bitmap cropped = Bitmap.createBitmap(bitmap, 0, height * 1 / 5, bitmap.getWidth(), height * 3 / 5);
                            imageView.setImageBitmap(cropped);
                        }
                    });
                }
                container.addView(pic);
                return pic;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        isVpPics.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int pos) {
                Log.d(getTag(), "onPageSelected,pos :" + pos + "1/" + picUrls.size());
                // Example: selecting position 2 of 5 pictures shows "3/5". Pages exist only when
                // picUrls is non-null, so size() is safe here.
                isTvPos.setText((pos) + 1 + "/" + picUrls.size());
            }
        });
        isVpPics.setCurrentItem(currentPos, true);
    }

    private boolean isLoggedIn() {
        // Reads the same is_login key that SettingActivity sets to false on logout, with false as
        // the default when it was never stored.
        return (Boolean) UserPrefs.get(getApplicationContext(), "is_login", false);
    }


}
