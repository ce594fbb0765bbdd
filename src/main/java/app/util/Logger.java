/*
 * Writes info-level log lines; a null message is logged as the text null.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
