/*
 * Holds process-wide session state in static fields: a lazily created sports list and query
 * parameters, plus login and city values read from and written to UserPrefs. Every caller shares
 * the same list and params objects until setQueryParams or resetQueryParams replaces them.
 */
package app.util2;

import app.util.UserPrefs;

import android.content.Context;

import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.net.bean.SportBean;

import java.util.ArrayList;
import java.util.List;

public class SportSession {

    public static List<SportBean> sports;
    public static QuerySportParams queryParams;
    public String sportName;

    /**
     * Creates an empty list once and returns that same mutable list afterwards, so one caller's
     * edits are seen by all.
     */
    public static List<SportBean> getSports() {
        if (sports != null)
            return sports;
        else {
            sports = new ArrayList();
            return sports;
        }
    }

    /**
     * 判别数组是否为Empty
     * @param list
     * @return true 为空
     */
    public static boolean isEmpty(List list) {
        if (list == null)
            return true;
        if(list.size() == 0)
            return true;
        return false;
    }

    public static QuerySportParams getQueryParams() {
        if (queryParams != null)
            return queryParams;
        else {
            queryParams = new QuerySportParams();
            return queryParams;
        }
    }

    public static void setQueryParams(QuerySportParams params) {
        queryParams = params;
    }

    /**
     * Replaces the object rather than clearing it, so references taken earlier keep the old
     * values.
     */
    public static void resetQueryParams() {
        queryParams = new QuerySportParams();
    }

    public static boolean isLogin(Context context) {
        // Reads through the application context; the stored value is cast to boolean and defaults
        // to false when the flag is missing.
        return (boolean) UserPrefs.get(context.getApplicationContext(), "is_login", false);
    }
    public static String getCity(Context context) {
        return (String) UserPrefs.get(context, "city", "");
    }

    public static void setCity(Context context, String city) {
        UserPrefs.put(context, "city", city);
    }


    /**
     * Only values with a dot after the first character are trimmed, so "100" keeps its zeros,
     * "12.500" becomes "12.5" and "12.000" becomes "12." and then "12".
     */
    public static String stripTrailingZeros(String value) {
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");
            // Removes the dot left at the end once all the decimals were zeros.
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }
}
