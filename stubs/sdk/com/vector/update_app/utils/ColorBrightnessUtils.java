// Stand-in for update-app's colour helper (com.vector.update_app.utils): tells light colours from dark ones.
package com.vector.update_app.utils;

import android.graphics.Color;

public final class ColorBrightnessUtils {
    private ColorBrightnessUtils() {
    }

    /** Perceived brightness (ITU-R BT.601 weights) above one half. */
    public static boolean isLightColor(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness > 127.5;
    }
}
