/*
 * A horizontal row of three NumberPickers picks a year, month and day, each value shown with its
 * unit suffix. Any column change recomputes how many days the chosen month has, then hands the
 * listener a fresh CalendarData built from the three values. init must be called to move the
 * pickers to today's date; before that they sit at their minimums, 1900, 1 and 1. Months are 1 to
 * 12 in the month column and converted to and from Calendar's zero-based months at each boundary.
 */
package com.dalretec.doctor.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三列的日期选择器，init 后显示今天
 */
public class GregorianLunarCalendarView extends LinearLayout {

    /**
     * Inclusive year range of the year column.
     */
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateChangedListener onDateChangedListener;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Columns are added in this order, so they appear left to right as year, month, day.
        yearPicker = addColumn(YEAR_START, YEAR_END, "年");
        monthPicker = addColumn(1, 12, "月");
        dayPicker = addColumn(1, 31, "日");
    }

    private NumberPicker addColumn(int min, int max, final String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // 用显示值而非 formatter：NumberPicker 不给最初显示的值套 formatter，没动过的列会少了单位
        String[] shown = new String[max - min + 1];
        for (int i = 0; i < shown.length; i++) {
            // The entry at index i shows the value min + i; for the year column index 0 is "1900年"
            // and index 200 is "2100年".
            shown[i] = (min + i) + unit;
        }
        picker.setDisplayedValues(shown);
        // Keeps the picker's inner text field from taking focus, so a tap does not open an editor
        // or a keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The same handler serves all three columns; which column changed does not matter because
        // the day range is recomputed from all of them.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onColumnChanged());
        // Zero width with weight 1 splits the row into three equal columns.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void init() {
        Calendar today = Calendar.getInstance();
        yearPicker.setValue(today.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so adding 1 maps it onto the 1 to 12 month column.
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        // The day range is fitted to today's month before the day is set; the setValue calls in
        // init do not fire the change listener, so nothing else would update it.
        updateDayRange();
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
    }

    private void onColumnChanged() {
        updateDayRange();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getCalendarData());
        }
    }

    /**
     * 每月的天数随年月变化
     */
    private void updateDayRange() {
        // For 2024 and month 2 this builds ChineseCalendar(2024, 1, 1), whose actual maximum day
        // is 29, so the day column ends at 29.
        Calendar month = new ChineseCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum also moves a larger selected day down to it, so a selected 31
        // becomes 29 on that switch.
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public CalendarData getCalendarData() {
        // Builds a new calendar each call from the three current values, converting the month back
        // to zero-based.
        return new CalendarData(new ChineseCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue()));
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    /**
     * Called after each user change of any column, once the day range is updated; it is not called
     * for the values set by init.
     */
    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }

    public static class CalendarData {
        private final Calendar calendar;

        public CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
