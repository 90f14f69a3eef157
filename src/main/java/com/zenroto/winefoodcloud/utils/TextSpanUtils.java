/*
 * Styles TextView text with spans. One helper resizes and greys a keyword; the other shrinks the
 * first character and the decimal part of a price string. Both return without touching the view
 * when the view or a required string is missing.
 */
package com.zenroto.winefoodcloud.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class TextSpanUtils {
    public static void highlightText(TextView textView, String text, String keywords, int sizePx, int keywordsLen) {
        if (textView == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(keywords)) return;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Only the first occurrence is styled, and the span length comes from keywordsLen rather
        // than from keywords. The keyword must occur in text and start + keywordsLen must stay
        // within it, or setSpan rejects the range. For example, "Total 12 items" with "12" and
        // length 2 styles indices 6 to 8.
        int start = text.indexOf(keywords);
        builder.setSpan(new AbsoluteSizeSpan(sizePx), start, start + keywordsLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, start + keywordsLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
    /**
     * 设置价格样式（首字符和小数部分缩小）
     */
    public static void applyPriceStyle(TextView tv, String price) {
        // A price without a point is not set at all, so the view keeps its previous text.
        if (tv == null || TextUtils.isEmpty(price) || !price.contains(".")) {
            return;
        }
        SpannableString spannableString = new SpannableString(price);
        // The last point begins the decimal part. For example, "¥12.50" shrinks "¥" and ".50" to
        // 70% and leaves "12" at full size.
        int lastIndex = price.lastIndexOf(".");
        RelativeSizeSpan signRelativeSizeSpan = new RelativeSizeSpan(0.7f);
        RelativeSizeSpan indexRelativeSizeSpan = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(signRelativeSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(indexRelativeSizeSpan, lastIndex, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}
