/*
 * Popup from pay_pop docked at the bottom of the screen, yet animated with a fade rather than a
 * slide. PopupHelper.showPayPop looks up its two pay-method rows, their icons and the pay button,
 * and tracks which row was chosen.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

/**
 * 描述: 支付
 *
 */
public class PayPop extends BasePopupWindow {
    public PayPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pay_pop));
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }
}
