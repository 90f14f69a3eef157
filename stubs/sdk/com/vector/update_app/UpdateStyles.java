// Stand-in for update-app's style holder (com.vector.update_app): points at the app's own style.
package com.vector.update_app;

import com.zenroto.winefoodcloud.R;

public final class UpdateStyles {
    public static final int UpdateAppDialog = R.style.UpdateAppDialog;

    private UpdateStyles() {
    }
}
