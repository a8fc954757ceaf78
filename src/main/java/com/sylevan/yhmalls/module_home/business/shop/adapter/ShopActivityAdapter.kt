/*
 * Binds each BusinessActivity to one row of the given layout, showing its mainImg image, its name
 * and its time range, and registers the row frame for child clicks.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BusinessActivity

class ShopActivityAdapter(ctx: Context, layoutId: Int, datas: List<BusinessActivity>) :
    CommonAdapter<BusinessActivity>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: BusinessActivity?, position: Int) {
        // If either the holder or the item is null, this call changes none of the row's views.
        if (holder != null && t != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, t.mainImg, holder.getImageView(R.id.sdv_img))
            holder.setText(R.id.tv_name, t.activityName ?: "")
            // Joins the two times with a hyphen, so "09:00" and "18:00" show as "09:00-18:00".
            holder.setText(R.id.tv_comment, t.startTime + "-" + t.endTime)
            holder.setOnItemChildClickListener(R.id.rl_frame)
        }
    }

}
