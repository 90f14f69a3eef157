/*
 * Bottom-anchored popup from pop_goods_spec, sized to a fixed share of the screen height. It
 * slides up from the bottom edge when shown and back down when dismissed. It sets nothing beyond
 * layout, position, height and animation, and wires no views or listeners.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class GoodsSpecPop extends BasePopupWindow {

    public GoodsSpecPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_goods_spec));
        setPopupGravity(Gravity.BOTTOM);
        // Height is 65% of the screen height, truncated to whole pixels. A 2000 px tall screen
        // gives 1300 px, and a 1999 px screen gives 1299 px.
        setHeight( (int)(ScreenUtils.getScreenHeight(context) * 0.65) );
    }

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
}
