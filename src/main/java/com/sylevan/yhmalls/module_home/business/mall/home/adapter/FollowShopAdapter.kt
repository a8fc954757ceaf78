/*
 * Fills followed-shop rows with the shop image, floor and name from FollowShopInfo. Each row's
 * frame is registered for child clicks, which the owning screen handles.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.FollowShopInfo
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

class FollowShopAdapter(ctx: Context, layoutId: Int, datas: MutableList<FollowShopInfo>) : CommonAdapter<FollowShopInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: FollowShopInfo?, position: Int) {
        if (holder == null || t == null) return
        // The image is loaded with the application instance instead of the adapter's context.
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance, t.image, holder.getImageView(R.id.sdv_img))
        holder.setText(R.id.tv_floor, t.floor)
        holder.setText(R.id.tv_title, t.busname)
        holder.setOnItemChildClickListener(R.id.rl_frame)
    }
}
