/*
 * RecyclerView holder for a row whose root view is itself an ImageView, exposed to adapters as the
 * public image field.
 */
package com.zenroto.winefoodcloud.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // The cast needs the inflated item view to be an ImageView. Any other root view throws
        // ClassCastException here.
        image = (ImageView) itemView;
    }
}
