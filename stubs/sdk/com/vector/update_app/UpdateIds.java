// Stand-in for update-app's view id holder (com.vector.update_app): the ids of the app's lib_update_app_dialog layout.
package com.vector.update_app;

import com.zenroto.winefoodcloud.R;

public final class UpdateIds {
    public static final int tv_update_info = R.id.tv_update_info;
    public static final int tv_title = R.id.tv_title;
    public static final int btn_ok = R.id.btn_ok;
    public static final int npb = R.id.npb;
    public static final int iv_close = R.id.iv_close;
    public static final int ll_close = R.id.ll_close;
    public static final int iv_top = R.id.iv_top;
    public static final int tv_ignore = R.id.tv_ignore;

    private UpdateIds() {
    }
}
