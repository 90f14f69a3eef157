/*
 * Small popup from pop_store_cancel that PopupHelper.showCancelCollectPop shows against an anchor
 * view. Its tv_cancel button reports through a TextCallback. It fades in and out, and its
 * transparent background leaves the screen behind it undimmed.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class StoreCancelCollectPop extends BasePopupWindow {

    /**
     * Small popup for cancelling a store collection, on a transparent background.
     */
    public StoreCancelCollectPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_store_cancel));
        // The combined gravity places the popup toward the end and bottom side rather than
        // centering it.
        setPopupGravity(Gravity.END | Gravity.BOTTOM);
        // Touches outside the popup go through to the window below rather than being taken by the
        // popup.
        setOutSideTouchable(true);
        // The platform's transparent color.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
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
