package cd.apache.yballsport.widget.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cd.apache.yballsport.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month grid: a row of week days from Sunday, then one row per week of the month shown, with the
 * days given to setMultiDate marked (selected). Dates come as "yyyy.MM" and "yyyy.MM.dd".
 * lastMonth and nextMonth move within the start and end months and tell the listener the month
 * now shown.
 */
public class CalendarView extends LinearLayout {

    public static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    public static final int ROWS = 6;

    /**
     * Months are counted as year * 12 + (month - 1).
     */
    public int mStartMonth;
    public int mEndMonth;
    public int mInitMonth;
    public int mShowMonth;
    public Set<String> mMultiDates = new HashSet<>();
    public OnPagerChangeListener mListener;
    public LinearLayout[] mWeekRows = new LinearLayout[ROWS];
    public TextView[] mDayViews = new TextView[ROWS * 7];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekRow = newRow();
        for (String week : WEEKS) {
            TextView weekView = newCell(weekRow);
            weekView.setText(week);
            weekView.setTextColor(ContextCompat.getColor(context, R.color.calendar_week_text));
        }
        for (int row = 0; row < ROWS; row++) {
            mWeekRows[row] = newRow();
            for (int column = 0; column < 7; column++) {
                TextView dayView = newCell(mWeekRows[row]);
                dayView.setTextColor(ContextCompat.getColorStateList(context, R.color.calendar_day_text));
                dayView.setBackgroundResource(R.drawable.calendar_day_bg);
                mDayViews[row * 7 + column] = dayView;
            }
        }
    }

    public CalendarView setStartEndDate(String startDate, String endDate) {
        mStartMonth = toMonth(parse(startDate));
        mEndMonth = toMonth(parse(endDate));
        return this;
    }

    public CalendarView setInitDate(String initDate) {
        mInitMonth = toMonth(parse(initDate));
        return this;
    }

    public CalendarView setMultiDate(List<String> dates) {
        mMultiDates.clear();
        for (String date : dates) {
            int[] day = parse(date);
            mMultiDates.add(day[0] + "." + day[1] + "." + day[2]);
        }
        return this;
    }

    /**
     * Shows the initial month.
     */
    public void init() {
        mShowMonth = mInitMonth;
        showMonth();
    }

    public void lastMonth() {
        if (mShowMonth > mStartMonth) {
            mShowMonth--;
            showMonth();
            notifyPagerChanged();
        }
    }

    public void nextMonth() {
        if (mShowMonth < mEndMonth) {
            mShowMonth++;
            showMonth();
            notifyPagerChanged();
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mListener = listener;
    }

    private void notifyPagerChanged() {
        if (mListener != null) {
            mListener.onPagerChanged(new int[]{mShowMonth / 12, mShowMonth % 12 + 1});
        }
    }

    /**
     * Fills the cells with the days of mShowMonth; cells before the 1st and after the last day stay
     * blank, and week rows without a day are hidden.
     */
    private void showMonth() {
        int year = mShowMonth / 12;
        int month = mShowMonth % 12 + 1;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mDayViews.length; i++) {
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= dayCount;
            mDayViews[i].setText(inMonth ? String.valueOf(day) : "");
            mDayViews[i].setSelected(inMonth && mMultiDates.contains(year + "." + month + "." + day));
        }
        for (int row = 0; row < ROWS; row++) {
            mWeekRows[row].setVisibility(row * 7 < offset + dayCount ? VISIBLE : GONE);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(LinearLayout row) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(14);
        int height = getResources().getDimensionPixelSize(R.dimen.calendar_cell_height);
        row.addView(cell, new LayoutParams(0, height, 1));
        return cell;
    }

    /**
     * "yyyy.MM" or "yyyy.MM.dd" as numbers.
     */
    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }

    private static int toMonth(int[] date) {
        return date[0] * 12 + date[1] - 1;
    }

    /**
     * Hears which month is shown after lastMonth or nextMonth: {year, month}, the month from 1.
     */
    public interface OnPagerChangeListener {

        void onPagerChanged(int[] date);
    }
}
