/*
 * Centered popup inflated from apply_store_pop. PopupHelper.showApplyStorePop builds and shows it,
 * fills tv_status_tip and reports back through a TextCallback when it closes. BasePopupWindow
 * calls the two animation overrides on show and dismiss, so it fades in and fades out.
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
 * 描述: 申请入驻提交后的弹窗
 *
 */
public class ApplyStorePop extends BasePopupWindow {
    public ApplyStorePop(Context context) {
        super(context);
        // PopupHelper searches this content for tv_status_tip.
        setContentView(createPopupById(R.layout.apply_store_pop));
        setPopupGravity(Gravity.CENTER);
        // A tap outside closes the popup. That close also fires the dismiss listener PopupHelper
        // attaches, so its callback runs in this case too.
        setOutSideDismiss(true);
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
