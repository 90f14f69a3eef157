/*
 * Centered popup inflated from edit_pop, with a title, an editable field and cancel and sure
 * buttons. PopupHelper.showEditPop fills and wires these views. This class only sets the layout
 * and position, and supplies fade-in and fade-out animations through the BasePopupWindow
 * overrides.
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
 * 自定义Edit弹窗
 */

public class DoubleBtnEditPop extends BasePopupWindow {
    public DoubleBtnEditPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.edit_pop));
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
