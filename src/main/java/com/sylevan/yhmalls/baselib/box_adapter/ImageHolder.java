/*
 * Holds a RecyclerView item whose root view is itself the ImageView, so the root is cast directly.
 */
package com.sylevan.yhmalls.baselib.box_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
