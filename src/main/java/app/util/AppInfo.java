/*
 * Reads the app's own package name and its PackageInfo through App.appContext; each version getter
 * queries the package manager again.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import apache.rio.kluas_base.base.App;

/**
 * The app's package name and version, from the package manager.
 */
public class AppInfo {

    public static String getPackageName() {
        return App.appContext.getPackageName();
    }

    public static PackageInfo getPackageInfo() {
        try {
            return App.appContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package is treated as unable to fail, so an exception is
            // rethrown unchecked and null is never returned.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }
}
