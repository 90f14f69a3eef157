package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.a;
import razerdp.util.animation.b;
import razerdp.util.animation.c_2;

/**
 * 自定义双按钮弹窗 只有title 和 content
 */

public class DoubleBtnPop extends BasePopupWindow {
    /**
     * Popup with a title, content and two buttons, built from double_btn_pop.
     */
    public DoubleBtnPop(Context context) {
        super(context);
        y0(Gravity.CENTER);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        b builder = c_2.a();
        builder.b(a.p);
        // The cast assumes c_2.a() returns a c_2.a. Otherwise this throws ClassCastException.
        return ((c_2.a) builder).d();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        b builder = c_2.a();
        builder.b(a.o);
        return ((c_2.a) builder).f();
    }

    @Override
    public View onCreateContentView() {
        // PopupHelper expects tv_title, tv_content, tv_cancel and tv_sure in this layout.
        View view = g(R.layout.double_btn_pop);
        return view;
    }
}
