package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.a;
import razerdp.util.animation.b;
import razerdp.util.animation.c_2;

public class StoreCancelCollectPop extends BasePopupWindow {

    /**
     * Small popup for cancelling a store collection, with a transparent value passed to a0.
     */
    public StoreCancelCollectPop(Context context) {
        super(context);
        y0(Gravity.END | Gravity.BOTTOM);
        X(true);
        // ContextCompat.b receives the platform's transparent color resource.
        a0(ContextCompat.b(context, android.R.color.transparent));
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
        // PopupHelper expects tv_cancel in pop_store_cancel.
        View view = g(R.layout.pop_store_cancel);
        return view;
    }

}
