/*
 * Returns the ANDROID_ID string from secure settings, read through the application context.
 */
package app.util;

import android.provider.Settings;

import apache.rio.kluas_base.base.App;

public class DeviceUtil {

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
