/*
 * RecyclerView holder that looks up a JzvdStd video view by the jz_player id in the row layout. It
 * exposes that view as the public video field for the adapter to bind.
 */
package com.zenroto.winefoodcloud.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenroto.winefoodcloud.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public JzvdStd video;

    public VideoViewHolder(View itemView) {
        super(itemView);
        StandardGSYVideoPlayer player = itemView.findViewById(R.id.player) ;
        video = itemView.findViewById(R.id.jz_player);
    }
}
