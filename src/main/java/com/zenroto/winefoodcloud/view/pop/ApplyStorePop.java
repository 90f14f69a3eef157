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
 * 描述: 申请入驻提交后的弹窗
 *
 */
public class ApplyStorePop extends BasePopupWindow {
    /**
     * Popup shown after a store application is submitted. Its content comes from apply_store_pop.
     */
    public ApplyStorePop(Context context) {
        super(context);
        y0(Gravity.CENTER);
        W(true);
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
        // The returned view is what PopupHelper searches for tv_status_tip.
        View view = g(R.layout.apply_store_pop);
        return view;
    }
}
