/*
 * Returns the epoch milliseconds at which the next day begins, by formatting tomorrow's date as
 * yyyy-MM-dd and parsing it at the start of that day.
 */
package com.zenroto.winefoodcloud.utils;

import android.util.Log;

import java.util.Calendar;

public class DateUtils {

    /**
     * 获取当前日期的结束 结束时间是次日的零点
     */
    public static long getCurrentDayEndMillis() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DATE);
        Log.i("getCurrentDayEndMils ", year + "-" + month + "-" + day);
        // Calendar.MONTH counts from 0, so a month index of 0 is written as 1.
        return com.huahansoft.hhsoftsdkkit.utils.DateUtils.parse(year + "-" + (month + 1) + "-" + (day + 1), "yyyy-MM-dd");
    }
}
