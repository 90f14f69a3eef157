/*
 * BannerView page holder. createView builds a single full-size ImageView and keeps it in a field,
 * and onBind loads the page's URL string into that same view.
 */
package com.zenroto.winefoodcloud.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huahansoft.customview.banner.view.BannerView;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;

/**
 * One home banner page: an image loaded from its URL.
 */
public class BannerViewHolder implements BannerView.BannerViewHolder<String> {
    /**
     * Set in createView and used by onBind, so onBind must come after createView on the same
     * holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims whatever overflows, rather than leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ImageLoader.loadImage(context, 0, data, imageView);
    }
}
