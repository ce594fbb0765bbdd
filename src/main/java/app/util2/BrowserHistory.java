/*
 * Stores search keys in the LitePal BrowserBean table, each with a last-used date. saveOrUpdate
 * inserts a new key or refreshes the date of an existing one, and the other methods read, count or
 * clear the table.
 */
package app.util2;

import android.content.ContentValues;

import cd.apache.yballsport.net.bean.BrowserBean;

import java.util.List;

import org.litepal.LitePal;

public class BrowserHistory {

    public static List<BrowserBean> findAll() {
        return LitePal.findAll(BrowserBean.class);
    }

    public static List<BrowserBean> findByKey(String key) {
        // Sorted by the date text in ascending order; it is written as "yyyy-MM-dd HH:mm:ss", so
        // text order matches time order.
        return LitePal.where("searchkey = ?", key).order("date").find(BrowserBean.class);
    }

    /**
     * 判别数组是否为Empty
     *
     * @param list
     * @return true 为空
     */
    public static boolean isEmpty(List list) {
        if (list == null)
            return true;
        if (list.size() == 0)
            return true;
        return false;
    }

    public static int count() {
        return LitePal.count(BrowserBean.class);
    }

    public static boolean exists(String key) {
        return LitePal.isExist(BrowserBean.class, "searchkey = ?", key);
    }

    public static int deleteAll() {
        return LitePal.deleteAll(BrowserBean.class);
    }

    /**
     * Inserts only when no row has this key; otherwise it updates the date on every matching row,
     * so repeating a search adds no row.
     */
    public static void saveOrUpdate(String key) {
        List<BrowserBean> browserBeans = findByKey(key);
        String now = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.DATETIME_FORMAT);
        if (isEmpty(browserBeans)) {
            BrowserBean browserBean = new BrowserBean();
            browserBean.searchkey = key;
            browserBean.date = now;
            browserBean.save();

        } else {
            ContentValues values = new ContentValues();
            values.put("date", now);

            LitePal.updateAll(BrowserBean.class, values, "searchkey = ?",
                    key);
        }

    }
}
