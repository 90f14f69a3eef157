/*
 * Accepts only an 11-digit string that starts with 1 followed by a digit from 3 to 9. For example,
 * "13800000000" passes, while "12800000000" and a 10-digit string fail.
 */
package com.zenroto.winefoodcloud.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则表达式校验工具类
 */
public class RegexUtils {

	/**
	 * 正则表达式校验
	 * 
	 * @param inputStr
	 *        被校验的文本
	 * @return 校验结果
	 */
	public static boolean isMobileNumber(String inputStr) {
		if (inputStr == null || TextUtils.isEmpty(inputStr)) {
			return false;
		}
		String patternStr = "^1[3-9]\\d{9}$";
		return Pattern.matches(patternStr, inputStr);
	}
}
