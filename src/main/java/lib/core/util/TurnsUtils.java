/*
 * Turns strings that may be null into non-null values: an empty string, or an int with a fallback.
 */
package lib.core.util;

import android.text.TextUtils;

/**
 * Null-safe conversions of stored strings.
 */
public class TurnsUtils {

    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /**
     * Only whole numbers parse after trimming, so "4.5" gives def.
     */
    public static int getInt(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
