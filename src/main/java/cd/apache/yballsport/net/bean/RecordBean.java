/*
 * LitePal-persisted record of a title and image path with a formatted save time. The
 * three-argument constructor turns one epoch-millisecond value into a full timestamp and a
 * date-only day string.
 */
package cd.apache.yballsport.net.bean;

import app.util2.DateUtils;

import org.litepal.crud.LitePalSupport;

public class RecordBean extends LitePalSupport {
    public String title;
    public String imagePath;
    public String day;
    public String time;

    /**
     * Leaves all fields null; LitePal builds instances this way when loading rows.
     */
    public RecordBean() {
    }

    /**
     * Both strings come from the same millis through patterns that share the yyyy-MM-dd prefix, so
     * day always equals the first ten characters of time and records can be grouped by day with a
     * plain string match.
     */
    public RecordBean(String title, String imagePath, long time) {
        this.title = title;
        this.imagePath = imagePath;
        this.time = DateUtils.formatMillis(time, "yyyy-MM-dd HH:mm:ss");
        this.day = DateUtils.formatMillis(time, "yyyy-MM-dd");
    }

    public String getDay() {
        return day;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Setters take text as given, so day and time set here are not checked to agree or to follow
     * the constructor's patterns.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "{" +
                "\"title\":" + title +
                "\",\"imagePath\":" + imagePath +
                "\",\"time\":" + time +
                "\",\"day\":" + day +
                "\"}";
    }
}
