/*
 * Banner holder for a titled image; it only looks up the bannerTitle TextView in the banner_title
 * layout, which MultipleTypesAdapter inflates for viewType 3.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.banner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.module_home.R;

/**
 * 带有title的图片
 */
@SuppressWarnings("all")
public class TitleHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public TitleHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.bannerTitle);
    }
}
