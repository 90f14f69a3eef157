// Stand-in for update-app's drawable holder (com.vector.update_app): points at the app's own drawable.
package com.vector.update_app;

import com.zenroto.winefoodcloud.R;

public final class UpdateDrawables {
    public static final int lib_update_app_top_bg = R.drawable.lib_update_app_top_bg;

    private UpdateDrawables() {
    }
}
