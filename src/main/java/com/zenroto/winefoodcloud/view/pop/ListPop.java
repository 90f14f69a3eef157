/*
 * Popup holding the list_pop layout that slides up from the bottom when shown and back down when
 * dismissed. Its constructor is protected, so it is created through a subclass or from this
 * package. It sets no gravity of its own.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.animation.Animation;

import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * List popup that slides in from the bottom.
 */
public class ListPop extends BasePopupWindow{

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(TranslationConfig.FROM_BOTTOM);
        return builder.toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(TranslationConfig.TO_BOTTOM);
        return builder.toDismiss();
    }

    /**
     * Only subclasses or same-package code can build this.
     */
    protected ListPop(Context context) {
        super(context, 0, 0);
        setContentView(createPopupById(R.layout.list_pop));
    }
}
