/*
 * Caches a RecyclerView item's video player and volume icon, found once by id, so binding need not
 * search the item view again.
 */
package com.sylevan.yhmalls.baselib.box_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;
    public ImageView ivVolume;

    public VideoHolder(View view) {
        super(view);
        player = view.findViewById(R.id.player);
        ivVolume = view.findViewById(R.id.iv_volume_video);
    }
}
