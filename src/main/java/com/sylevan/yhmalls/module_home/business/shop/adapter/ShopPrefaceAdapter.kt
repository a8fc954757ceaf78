/*
 * Binds each PrefaceInfo to one row of the given layout: the cover image, title, introduction,
 * tags and distance go into their views, and the root layout is registered for child clicks.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo

class ShopPrefaceAdapter(ctx: Context, layoutId: Int, datas: List<PrefaceInfo>) :
    CommonAdapter<PrefaceInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: PrefaceInfo?, position: Int) {
        // A null holder or item leaves the row untouched.
        if (holder != null && t != null) {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, t.cover, holder.getImageView(R.id.iv_preface_logo))
            holder.setText(R.id.tv_title, t.title)
            holder.setText(R.id.tv_des, t.introduce)
            holder.setText(R.id.tv_tag, t.tags)
            // Prefixing the empty string turns distance into text whatever its type, so a distance
            // of 1.5 shows as "1.5".
            holder.setText(R.id.tv_dis, "" + t.distance)
            holder.setOnItemChildClickListener(R.id.rl_preface_root)
        }
    }
}
