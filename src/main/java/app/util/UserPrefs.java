/*
 * Stores and reads typed values in the private user_prefs SharedPreferences file, and derives
 * login state from them. put picks the editor method by the value's runtime type and writes with
 * apply. get picks the getter by the default's type, so a key must be read with a default of the
 * same type it was stored with. The login helpers read the is_login flag and the login_beans JSON
 * through App.appContext.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import apache.rio.kluas_base.base.App;
import apache.rio.kluas_base.bean.LoginBeans;

import com.google.gson.Gson;

/**
 * The app's stored settings (SharedPreferences). A value is read by the type of its default.
 */
public class UserPrefs {

    public static final String FILE_NAME = "user_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, including null, is stored as its String.valueOf text and must then
            // be read with a String default: a Double 1.5 becomes "1.5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    /**
     * Returns null for a default of any other type.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof String) {
            // If the key holds another type, SharedPreferences throws ClassCastException; for
            // example, an int key read with a String default.
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static boolean isLogin(Context context) {
        // A Boolean default makes get return a Boolean, which is unboxed here; an absent key reads
        // as false.
        return (Boolean) get(context, "is_login", false);
    }

    public static boolean isLoggedIn() {
        return isLogin(App.appContext);
    }

    public static LoginBeans getLoginBeans() {
        // An absent key yields the empty default, which Gson parses to null. A user with nothing
        // stored therefore gets an empty LoginBeans with null fields, not null.
        LoginBeans beans = new Gson().fromJson((String) get(App.appContext, "login_beans", ""), LoginBeans.class);
        return beans == null ? new LoginBeans() : beans;
    }

    public static String getUserId() {
        return getLoginBeans().getF_UserId();
    }

    public static String getToken() {
        return getLoginBeans().getF_Token();
    }

    public static String getMobile() {
        return getLoginBeans().getF_Mobile();
    }
}
