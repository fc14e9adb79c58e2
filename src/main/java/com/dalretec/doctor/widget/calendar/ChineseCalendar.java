/*
 * Builds a GregorianCalendar from a year, a zero-based month and a day, adding nothing else.
 */
package com.dalretec.doctor.widget.calendar;

import java.util.GregorianCalendar;

/**
 * 公历日期，月份从 0 开始
 */
public class ChineseCalendar extends GregorianCalendar {

    public ChineseCalendar(int year, int month, int day) {
        super(year, month, day);
    }
}
