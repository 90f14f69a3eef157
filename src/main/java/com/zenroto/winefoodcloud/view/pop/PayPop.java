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
 * 描述: 支付
 *
 */
public class PayPop extends BasePopupWindow {
    /**
     * Payment popup built from pay_pop, where the user picks a pay method.
     */
    public PayPop(Context context) {
        super(context);
        y0(Gravity.BOTTOM);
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
        // PopupHelper expects ll_wx_pay, iv_wx, ll_ali_pay, iv_ali and tv_to_pay here.
        View view = g(R.layout.pay_pop);
        return view;
    }
}
