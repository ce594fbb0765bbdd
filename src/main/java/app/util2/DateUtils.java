/*
 * Converts between epoch milliseconds, Date and formatted strings with SimpleDateFormat in the
 * default locale and time zone, and builds relative labels such as "今天HH:mm". A new formatter is
 * made on each call, so the methods share no state. formatMillis and the label methods go through
 * normalizeDate, which formats and then parses to drop precision finer than the pattern.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_DOT_FORMAT = "yyyy.MM.dd";
    public static final String TIME_FORMAT = "HH:mm";

    public static Date parse(String time, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            // A ParseException is printed and swallowed, leaving the result null.
            date = sdf.parse(time);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return date;

    }

    public static long toMillis(Date date) {

        // Throws NullPointerException on a null date; parseToMillis checks for null before calling
        // it.
        return date.getTime();

    }

    public static String formatRecentTime(long millis) {

        String dateTime = formatMillis(millis, DATETIME_FORMAT);
        Calendar calendar = Calendar.getInstance();
        // Zeroing the hour through the millisecond gives today's local midnight, the lower bound
        // for "今天".
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayTime = calendar.getTimeInMillis();// 今天0点的毫秒值

        String hmTime;
        if (millis >= todayTime) {// 今天内
            hmTime = "今天" + dateTime.substring(11, 16);//"yyyy-MM-dd HH:mm:ss" ==>"18:22"
        } else if (millis < (todayTime - 1000 * 60 * 60 * 24)) {
            hmTime = dateTime.substring(0, 16);
        } else {//昨天内
            hmTime = "昨天" + dateTime.substring(11, 16);//"HH:mm"
        }


        // e.g. a time of 18:22 yesterday gives "昨天18:22 记录".
        return hmTime + " 记录";

    }


    /**
     * 将毫秒值按某时间格式返回Date
     *
     * @param milliseconds 毫秒值
     * @param format       时间格式
     * @return 按format截取后的Date，解析失败返回null
     */
    public static Date normalizeDate(long milliseconds, String format) {
        // e.g. with DATE_FORMAT, an afternoon time round-trips through "yyyy-MM-dd" and comes back
        // as that day's local midnight.
        String time = format(new Date(milliseconds), format);
        return parse(time, format);
    }

    /**
     * 将millis按format的格式格式化
     *
     * @param millis 毫秒值
     * @param format 时间格式
     * @return
     */
    public static String formatMillis(long millis, String format) {
        // The output equals formatting the millis directly, since normalizeDate drops only fields
        // the pattern does not print.
        return format(normalizeDate(millis, format), format);
    }

    /**
     * 将符合format格式的time转换为毫秒值
     *
     * @param time   符合format格式的时间
     * @param format 时间格式
     * @return 毫秒值，解析失败返回0
     */
    public static long parseToMillis(String time, String format) {
        Date date = parse(time, format);
        if (date == null) {
            return 0;
        } else {
            return toMillis(date);
        }
    }

    /**
     * @param date
     * @param format
     * @return Date 按format的格式转换的字符串
     */
    public static String format(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String formatRelativeDay(long dayInMillis) {    // 将毫秒值转化为相对日期的时间文本

        String dateTime = formatMillis(dayInMillis, DATETIME_FORMAT);
        long todayTime;// 今天0点的毫秒值
        long yesterdayTime;

        String hmTime;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        todayTime = calendar.getTimeInMillis();

        yesterdayTime = todayTime - 86400000L;
        if (dayInMillis >= todayTime) {// 今天内
            hmTime = "今天" + dateTime.substring(11, 16);//"yyyy-MM-dd HH:mm:ss" ==>"18:22"
        } else if (dayInMillis >= (yesterdayTime)) {
            hmTime = "昨天" + dateTime.substring(11, 16);//"HH:mm"
        } else {
            // Times before yesterday show "MM-dd HH:mm" without the year, unlike formatRecentTime,
            // which keeps it.
            hmTime = dateTime.substring(5, 16);//"MM-dd HH:mm
        }
        return hmTime;
    }
}
