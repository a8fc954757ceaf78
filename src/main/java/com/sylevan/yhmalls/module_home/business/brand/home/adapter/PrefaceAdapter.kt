/*
 * Binds a PrefaceInfo into a 导读精选 row: the cover image, title, introduction, tags and distance,
 * plus a click on the row root.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo

/**导读精选
 * */
class PrefaceAdapter(ctx: Context, layoutId: Int, datas: MutableList<PrefaceInfo>) :
    CommonAdapter<PrefaceInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: PrefaceInfo?, position: Int) {
        if (null == holder || null == t) return
        // The image is loaded with the application instance rather than the adapter's ctx.
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.cover,
            holder.getImageView(R.id.iv_preface_logo)
        ) // logo
        holder.setText(R.id.tv_title, t.title)  // 标题
        holder.setText(R.id.tv_des, t.introduce) // 简介描述
        holder.setText(R.id.tv_tag, t.tags) // 标签
        // The "" + prefix turns distance into text as it is, with no unit formatting such as
        // DistanceUtil.formatKm.
        holder.setText(R.id.tv_dis, "" + t.distance) // 距离
        // The host receives this click by view id and position through the item-child-click
        // listener.
        holder.setOnItemChildClickListener(R.id.rl_preface_root) // 每项点击监听
    }
}
