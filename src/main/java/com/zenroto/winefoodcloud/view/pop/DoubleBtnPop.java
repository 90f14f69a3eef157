/*
 * Centered two-button popup inflated from double_btn_pop, holding tv_title, tv_content, tv_cancel
 * and tv_sure. PopupHelper.showDoubleBtnPop fills these views and wires them to a ConfirmCallback.
 * Show and dismiss use alpha fades built with AnimationHelper.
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
 * 自定义双按钮弹窗 只有title 和 content
 */

public class DoubleBtnPop extends BasePopupWindow {
    public DoubleBtnPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.double_btn_pop));
        setPopupGravity(Gravity.CENTER);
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
