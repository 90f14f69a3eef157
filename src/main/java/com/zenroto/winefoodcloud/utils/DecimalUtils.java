/*
 * Number formatting for amounts and ratios: fixed two-decimal strings, and percentages built with
 * BigDecimal that are cut off rather than rounded.
 */
package com.zenroto.winefoodcloud.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * 保留两位小数(0.00)
     */
    public static String formatTwoDecimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even by default, and the leading 0 keeps a zero before the
        // point, so 0.5 gives "0.50".
        return decimalFormat.format(number);
    }

    /**
     * 保留两位小数(0.00),如果是负数，则返回0.01
     */
    public static String formatPositiveTwoDecimals(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (number < 0) {
            number = 0.01;
        }
        return decimalFormat.format(number);
    }

    /**
     * (int)/(int)=>(百分比)*100的整型int
     */
    public static int ratioToPercentInt(int num1, int num2) {
        if (num2 == 0) {
            return 0;
        }
        // The division keeps two decimals and rounds down, and the point then moves two places
        // right. For example, 2/3 gives 0.66 and then 66, and 5/3 gives 1.66 and then 166.
        BigDecimal decimal = new BigDecimal(num1).divide(new BigDecimal(num2), 2, BigDecimal.ROUND_DOWN);
        return decimal.movePointRight(2).intValue();
    }

    /**
     * (int)/(int)=>百分数%
     */
    public static String ratioToPercentText(int num1, int num2) {
        if (num2 == 0) {
            return "0%";
        }
        BigDecimal decimal = new BigDecimal(num1).divide(new BigDecimal(num2), 2, BigDecimal.ROUND_DOWN);
        // The "#%" pattern multiplies by 100 and shows no decimals, so 1/3 becomes 0.33 and then
        // "33%".
        return new DecimalFormat("#%").format(decimal.doubleValue());
    }
}
