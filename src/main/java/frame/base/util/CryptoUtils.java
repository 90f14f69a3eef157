package frame.base.util;

import android.text.TextUtils;

/**
 * String and number helpers. encode/encrypt/decrypt are the protocol's value encoding: encode
 * makes text safe inside a JSON string literal, encrypt and decrypt pass values through unchanged
 * (the server reads them the same way).
 */
public class CryptoUtils {

    /** Parses decimals too ("4.5" gives 4); def for null, blank or unparsable text. */
    public static int toInt(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String orDefault(String s, String def) {
        return TextUtils.isEmpty(s) ? def : s;
    }

    public static String toParam(String s) {
        return s == null ? "" : s;
    }

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static String encrypt(String s) {
        return s == null ? "" : s;
    }

    public static String decrypt(String s) {
        return s == null ? "" : s;
    }

    public static String buildKey(String userId, String folderId) {
        return toParam(userId) + "_" + toParam(folderId);
    }

    /** The number itself when s is numeric, otherwise a hash of s; def for null or empty. */
    public static int hashToInt(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return s.hashCode();
        }
    }
}
