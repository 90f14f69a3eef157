package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.b;
import razerdp.util.animation.c_2;
import razerdp.util.animation.e_2;

/**
 * ======================================================================
 * <p/>
 * 功能描述：省市区相关列表弹窗
 * <p/>
 * ======================================================================
 */

public class ProviceListPop extends BasePopupWindow {

    /**
     * Region list popup, half the screen tall, with a transparent value passed to a0.
     */
    public ProviceListPop(Context context) {
        super(context);
        y0(Gravity.TOP);
        y0(Gravity.START | Gravity.END);
        X(true);
        a0(ContextCompat.b(context, android.R.color.transparent));
        // The height is truncated to int. For example, 2000 px gives 1000 and 1999 px gives 999.
        e0((int)(ScreenUtils.getScreenHeight(context)*0.5));
    }


    @Override
    protected Animation onCreateShowAnimation() {
        b builder = c_2.a();
        builder.c(e_2.v);
        // The cast assumes c_2.a() returns a c_2.a. Otherwise this throws ClassCastException.
        return ((c_2.a) builder).d();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        b builder = c_2.a();
        builder.c(e_2.t);
        return ((c_2.a) builder).f();
    }

    @Override
    public View onCreateContentView() {
        // PopupHelper expects an rv_list RecyclerView in top_list_pop.
        View view = g(R.layout.top_list_pop);

        return view;
    }



}
