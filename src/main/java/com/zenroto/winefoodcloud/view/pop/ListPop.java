package com.zenroto.winefoodcloud.view.pop;

import android.view.View;
import android.view.animation.Animation;

import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.b;
import razerdp.util.animation.c_2;
import razerdp.util.animation.e_2;

/**
 * List popup using the e_2-based show and dismiss animations.
 */
public class ListPop extends BasePopupWindow{

    @Override
    protected Animation onCreateShowAnimation() {
        b builder = c_2.a();
        builder.c(e_2.w);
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
        View view = g(R.layout.list_pop);
        return view;
    }

    /**
     * Only subclasses or same-package code can build this. No Context is given, unlike the other
     * popups here.
     */
    protected ListPop() {
        super(null, 0, 0, 0);
    }
}
