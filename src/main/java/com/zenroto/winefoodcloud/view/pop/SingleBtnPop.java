/*
 * Centered one-button popup from single_pop. PopupHelper.showSingleBtnPop fills its tv_title,
 * tv_content and tv_sure and wires the button. Through the BasePopupWindow animation overrides,
 * showing fades it in and dismissing fades it out.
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
 * 单按钮弹窗
 */

public class SingleBtnPop extends BasePopupWindow {
    public SingleBtnPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.single_pop));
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
