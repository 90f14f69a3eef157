package app.kit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory values kept for the life of the process.
 */
public class CacheStore {
    private static final Map<String, String> VALUES = new HashMap<>();

    public static synchronized void put(String key, String value) {
        VALUES.put(key, value);
    }

    public static synchronized String get(String key) {
        return VALUES.get(key);
    }
}
