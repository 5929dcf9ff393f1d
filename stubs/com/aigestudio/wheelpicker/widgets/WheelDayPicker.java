/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves here.
 * Written from the app's callers: a wheel of the days (Integer items) of a given year and month,
 * refilled when either changes. Months are set as 1 to 12; getMonth answers zero-based, like
 * Calendar.MONTH, which is how the caller reads it (it adds one).
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {

    private int year;
    private int month;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        fillDays();
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    /** month is 1 to 12. */
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        fillDays();
    }

    public void setYear(int year) {
        setYearAndMonth(year, month);
    }

    /** month is 1 to 12. */
    public void setMonth(int month) {
        setYearAndMonth(year, month);
    }

    public int getYear() {
        return year;
    }

    /** Zero-based, as Calendar.MONTH. */
    public int getMonth() {
        return month - 1;
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1);
    }

    public int getCurrentDay() {
        return getCurrentItemPosition() + 1;
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) {
            days.add(d);
        }
        // setData keeps the selected row, moved back to the month's last day if it runs past it.
        setData(days);
    }
}
