// Stand-in for update-app's layout holder (com.vector.update_app): points at the app's own layout.
package com.vector.update_app;

import com.zenroto.winefoodcloud.R;

public final class UpdateLayouts {
    public static final int lib_update_app_dialog = R.layout.lib_update_app_dialog;

    private UpdateLayouts() {
    }
}
