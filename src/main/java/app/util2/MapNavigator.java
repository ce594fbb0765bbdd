/*
 * Builds a route-planning URI for one of three map apps and starts it with an ACTION_VIEW intent
 * pinned to that app's package. Each open method takes longitude before latitude. When both start
 * coordinates are exactly 0.0, the method leaves the origin out or marks it as the current
 * location. It then appends the destination, a driving mode and this app's package name as the
 * caller. The isXInstalled methods query the package manager; the open methods do not check, and
 * startActivity throws ActivityNotFoundException for a package that is not installed.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import apache.rio.kluas_base.base.App;

/**
 * Starts route planning in an installed map app through its URI scheme. A start of 0.0, 0.0 means
 * the user's own location. Coordinates are taken as GCJ-02, the system all three apps use.
 */
public class MapNavigator {
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isAmapInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    public static boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isTencentInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /**
     * amapuri://route/plan/ : slat/slon/sname left out start at the user's location; t=0 drives.
     */
    public static void openAmap(Context context, double fromLongitude, double fromLatitude, String fromName,
                                double toLongitude, double toLatitude, String toName) {
        // sourceApplication carries this app's package name, URI-encoded.
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        if (!isHere(fromLongitude, fromLatitude)) {
            uri.append("&slat=").append(fromLatitude).append("&slon=").append(fromLongitude)
                    .append("&sname=").append(encodeName(fromName));
        }
        // Latitude is written before longitude, the reverse of the argument order; doubles print
        // through Double.toString, so 104 prints as 104.0.
        uri.append("&dlat=").append(toLatitude).append("&dlon=").append(toLongitude)
                .append("&dname=").append(encodeName(toName))
                .append("&dev=0&t=0");
        start(context, AMAP_PACKAGE, uri.toString());
    }

    /**
     * baidumap://map/direction : no origin starts at the user's location; latlng is lat,lng.
     */
    public static void openBaiduMap(Context context, double fromLongitude, double fromLatitude, String fromName,
                                    double toLongitude, double toLatitude, String toName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (!isHere(fromLongitude, fromLatitude)) {
            // The origin is one encoded name:...|latlng:... value from baiduPoint, and the
            // trailing & separates it from the destination parameter.
            uri.append("origin=").append(baiduPoint(fromName, fromLatitude, fromLongitude)).append("&");
        }
        uri.append("destination=").append(baiduPoint(toName, toLatitude, toLongitude))
                .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        start(context, BAIDU_PACKAGE, uri.toString());
    }

    /**
     * qqmap://map/routeplan : fromcoord=CurrentLocation starts at the user's location; coords are
     * lat,lng.
     */
    public static void openTencentMap(Context context, double fromLongitude, double fromLatitude, String fromName,
                                      double toLongitude, double toLatitude, String toName) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        // Tencent marks the current location explicitly instead of leaving the origin out, as the
        // other two apps do.
        if (isHere(fromLongitude, fromLatitude)) {
            uri.append("&fromcoord=CurrentLocation");
        } else {
            // A null name becomes an empty from= value; a start of 104.06, 30.67 gives
            // fromcoord=30.67,104.06.
            uri.append("&from=").append(encodeName(fromName))
                    .append("&fromcoord=").append(fromLatitude).append(",").append(fromLongitude);
        }
        uri.append("&to=").append(encodeName(toName))
                .append("&tocoord=").append(toLatitude).append(",").append(toLongitude)
                .append("&referer=").append(Uri.encode(context.getPackageName()));
        start(context, TENCENT_PACKAGE, uri.toString());
    }

    /**
     * Any installed version counts; only NameNotFoundException means the app is absent.
     */
    private static boolean isInstalled(String packageName) {
        try {
            App.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isHere(double longitude, double latitude) {
        // Exact comparison: only both coordinates at 0.0 (or -0.0) count. A start such as 0.0,
        // 30.67 is treated as a real point, and a real point at 0.0, 0.0 cannot be given as a
        // start.
        return longitude == 0.0 && latitude == 0.0;
    }

    /**
     * "name:...|latlng:lat,lng", or only the latlng part without a name.
     */
    private static String baiduPoint(String name, double latitude, double longitude) {
        // Example: name Gym at 30.67, 104.06 gives name:Gym|latlng:30.67,104.06. Uri.encode then
        // escapes the colons, the pipe and the comma, so the whole point stays one query value.
        String latlng = "latlng:" + latitude + "," + longitude;
        return Uri.encode(name == null ? latlng : "name:" + name + "|" + latlng);
    }

    private static String encodeName(String name) {
        // A null name becomes an empty value rather than the text null.
        return name == null ? "" : Uri.encode(name);
    }

    private static void start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Pinning the package sends the intent only to the chosen map app, with no chooser and no
        // other handler of the scheme.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
