/*
 * Banner holder whose root view is the ImageView itself, so the layout inflated for it must be a
 * bare ImageView or the cast throws ClassCastException.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片
 */
@SuppressWarnings("all")
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
