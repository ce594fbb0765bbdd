/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package app.util;

import android.widget.Toast;

import apache.rio.kluas_base.base.App;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
