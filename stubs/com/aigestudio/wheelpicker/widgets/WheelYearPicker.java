/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves here.
 * Written from the app's callers: a wheel of years (Integer items).
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelYearPicker extends WheelPicker {

    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int y = YEAR_START; y <= YEAR_END; y++) {
            years.add(y);
        }
        setData(years);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - YEAR_START);
    }
}
