package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's one SharedPreferences file; keys are in PrefKeys.
 */
public class PrefHelper {
    private static final String FILE_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when absent. */
    public static String getInfo(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveInfo(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Replaces each value of the map with the stored one; the map's values are the defaults. */
    public static void getStrings(Context context, Map<String, String> values) {
        SharedPreferences sp = prefs(context);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            entry.setValue(sp.getString(entry.getKey(), entry.getValue()));
        }
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
