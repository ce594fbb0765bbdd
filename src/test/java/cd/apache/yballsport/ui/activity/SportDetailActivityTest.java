/*
 * Robolectric tests of the venue detail screen. It is opened with a "SportBean" JSON extra, as the
 * lists pass it, and waits until the server's detail has loaded into sportDetail. Map apps are
 * faked by installing bare packages, and go() taps the route button and returns the intent it
 * started, or null. The tests cover text fallbacks, the picture count, which map app is chosen,
 * and browsing history kept once per venue in LitePal. They also count BrowserMsg events that this
 * test object receives while it is registered on EventBus.
 */
package cd.apache.yballsport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.net.bean.BrowserMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SportDetailActivityTest {
    /**
     * Text every missing detail field must show.
     */
    private static final String NO_INFO = "抱歉、暂无信息";
    /**
     * Counts BrowserMsg events while the test is registered on EventBus.
     */
    private int browserMsgs;

    @Subscribe
    public void onBrowserMsg(BrowserMsg msg) {
        browserMsgs++;
    }

    /** Opens the detail of a venue as the lists pass it (a null picture: none given); waits for the server's detail. */
    private static SportDetailActivity open(String id, String picture, String more) {
        // The JSON is built by concatenation, so more must be empty or start with a comma. For
        // example, open("1001", null, "") gives {"F_Gjid":"1001"}.
        String bean = "{\"F_Gjid\":\"" + id + "\"" + (picture == null ? "" : ",\"F_Showpic\":\"" + picture + "\"") + more + "}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class)
                .putExtra("SportBean", bean);
        SportDetailActivity screen = Robolectric.buildActivity(SportDetailActivity.class, intent).setup().get();
        // Blocks until the detail arrives, so an id the server doesn't know would never return.
        TestSupport.await(() -> screen.sportDetail != null);
        return screen;
    }

    private static String picture(String name) {
        return TestSupport.server().baseUrl() + "/images/" + name;
    }

    private static ShadowPackageManager installMaps(String... packages) {
        ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // A PackageInfo with only a name is enough to make the app see that map as installed.
            manager.installPackage(info);
        }
        return manager;
    }

    private static Intent go(SportDetailActivity screen) {
        screen.tvGo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first, so any start posted by the click is recorded. The result is
        // null when nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void detailShowsVenueAndPicturesRoutesInAMapAppAndIsSavedToHistoryOnce() {
        EventBus.getDefault().register(this);
        installMaps("com.autonavi.minimap");
        String more = ",\"F_Title\":\"北京朝阳羽毛球馆\",\"F_Address\":\"望京街10号\",\"F_OpenTime\":\"08:00-22:00\"";
        SportDetailActivity screen = open("1001", picture("pic1.png"), more);
        assertEquals("北京朝阳羽毛球馆", screen.isTvTitle.getText().toString());
        assertEquals("场馆地址：望京街10号", screen.isTvPlace.getText().toString());
        assertEquals("营业时间：08:00-22:00", screen.isTvOpentime.getText().toString());
        assertEquals("标准场地12片，木地板，灯光均匀。", screen.isTvXinxi.getText().toString());
        assertEquals("更衣室、淋浴、储物柜、球拍租借", screen.isTvDevice.getText().toString());
        // The position text reads current/total, starting at 1.
        assertEquals("1/3", screen.isTvPos.getText().toString());
        screen.isVpPics.setCurrentItem(1);
        assertEquals("2/3", screen.isTvPos.getText().toString());

        Intent route = go(screen);
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route goes to the installed map app's package, with the venue's coordinates as the
        // destination.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/")
                && route.getDataString().contains("&dlat=39.9961&dlon=116.4703"));

        assertEquals("北京朝阳羽毛球馆", LitePal.findAll(BrowserBean.class).get(0).getF_Title());
        // Reopening the same venue must not add a second history row or post a second BrowserMsg.
        open("1001", picture("pic1.png"), more);
        assertEquals(1, LitePal.findAll(BrowserBean.class).size());
        assertEquals(1, browserMsgs);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void missingTextsFallBackAndPicturesFallBackToTheListPicture() {
        SportDetailActivity shanghai = open("1002", picture("pic2.png"), "");
        assertEquals(NO_INFO, shanghai.isTvXinxi.getText().toString());
        assertEquals("地铁1号线、4号线上海体育馆站", shanghai.isTvJiaotong.getText().toString());
        assertEquals("1/2", shanghai.isTvPos.getText().toString());

        // With "imagesnew/default.jpg" as the list picture, the pager holds just one picture.
        SportDetailActivity chengdu = open("1005", "imagesnew/default.jpg", "");
        assertEquals(NO_INFO, chengdu.isTvXinxi.getText().toString());
        assertEquals(NO_INFO, chengdu.isTvDevice.getText().toString());
        assertEquals(NO_INFO, chengdu.isTvJiaotong.getText().toString());
        assertEquals("1/1", chengdu.isTvPos.getText().toString());

        // An empty list picture leaves venue 1003 with no pictures, shown as "1/0".
        assertEquals("1/0", open("1003", "", "").isTvPos.getText().toString());
        SportDetailActivity noListPicture = open("1001", null, "");
        // Idling lets the pictures for venue 1001, opened with no list picture, reach the pager.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/3", noListPicture.isTvPos.getText().toString());
        assertTrue(noListPicture.isVpPics.getChildCount() > 0);
    }

    @Test
    public void goTakesTheFirstInstalledMapSaysWhenNoneAndHidesWithoutCoordinates() throws Exception {
        SportDetailActivity screen = open("1001", picture("pic1.png"), "");
        // With no map app installed there is no intent, only a toast.
        assertNull(go(screen));
        assertEquals("尚未安装地图,请下载地图后使用", ShadowToast.getTextOfLatestToast());
        ShadowPackageManager maps = installMaps("com.tencent.map", "com.baidu.BaiduMap");
        // When both apps are installed the Baidu route is chosen. After it is removed, the Tencent
        // route is used.
        assertTrue(go(screen).getDataString().startsWith("baidumap://map/direction?"));
        maps.deletePackage("com.baidu.BaiduMap");
        assertTrue(go(screen).getDataString().startsWith("qqmap://map/routeplan?"));

        // Venue 1007's route button is hidden.
        assertEquals(View.GONE, open("1007", picture("pic6.png"), "").tvGo.getVisibility());

        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class)
                .putExtra("SportBean", "{\"F_Gjid\":\"9999\"}");
        // Built directly, because open() would wait forever for a detail that never comes.
        SportDetailActivity noDetail = Robolectric.buildActivity(SportDetailActivity.class, unknown).setup().get();
        assertNull(go(noDetail));
        Thread.sleep(500);
        // Even after a pause the detail stays null, and the route button still starts nothing.
        assertNull(go(noDetail));
        assertNull(noDetail.sportDetail);
    }
}
