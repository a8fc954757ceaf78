/*
 * Banner holder for video items. It exposes the GSYVideoPlayer found by the player id, so
 * MultipleTypesAdapter can set its source, cover and back button.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.module_home.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频
 */
@SuppressWarnings("all")
public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoHolder(View view) {
        super(view);
        player = view.findViewById(R.id.player);
    }
}
