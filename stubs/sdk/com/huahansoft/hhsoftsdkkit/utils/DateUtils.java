// Stand-in for the maker's SDK class DateUtils (com.huahansoft.hhsoftsdkkit.utils): millis and patterns in the
// default time zone.
package com.huahansoft.hhsoftsdkkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Lenient parse (day 32 rolls into the next month); 0 when the text cannot be parsed. */
    public static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
