package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.b;
import razerdp.util.animation.c_2;
import razerdp.util.animation.e_2;

public class GoodsSpecPop extends BasePopupWindow {

    /**
     * Bottom popup for picking goods specs, sized from the screen height.
     */
    public GoodsSpecPop(Context context) {
        super(context);
        y0(Gravity.BOTTOM);
        // The height is truncated to int. For example, 2000 px gives 1300 and 1999 px gives 1299.
        e0( (int)(ScreenUtils.getScreenHeight(context) * 0.65) );
    }

    @Override
    protected Animation onCreateShowAnimation() {
        b builder = c_2.a();
        builder.c(e_2.w);
        // The cast assumes c_2.a() returns a c_2.a, as the other popups do.
        return ((c_2.a) builder).d();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        b builder = c_2.a();
        builder.c(e_2.u);
        return ((c_2.a) builder).f();
    }

    @Override
    public View onCreateContentView() {
        View view = g(R.layout.pop_goods_spec);
        return view;
    }
}
