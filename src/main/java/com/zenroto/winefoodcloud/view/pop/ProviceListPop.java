/*
 * Region list popup from top_list_pop, shown by PopupHelper.showRegionListPop against an anchor
 * view. That method fills its rv_list with a ChooseRegionAdapter and closes the popup after a row
 * is tapped. It slides down from the top edge when shown and back up when dismissed. Its
 * transparent background leaves the screen around it visible.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * ======================================================================
 * <p/>
 * 功能描述：省市区相关列表弹窗
 * <p/>
 * ======================================================================
 */

public class ProviceListPop extends BasePopupWindow {

    /**
     * Region list popup, half the screen tall, on a transparent background.
     */
    public ProviceListPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.top_list_pop));
        setPopupGravity(Gravity.TOP);
        setPopupGravity(Gravity.START | Gravity.END);
        // Touches outside the popup are passed to the window below instead of being taken by the
        // popup.
        setOutSideTouchable(true);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Height is half the screen height, truncated to whole pixels. Both 1920 px and 1921 px
        // tall screens give 960 px.
        setHeight((int)(ScreenUtils.getScreenHeight(context)*0.5));
    }


    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(TranslationConfig.FROM_TOP);
        return builder.toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(TranslationConfig.TO_TOP);
        return builder.toDismiss();
    }



}
