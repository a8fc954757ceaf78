/*
 * Binds shop records into simple rows showing a logo, title, category, address and distance. Each
 * row registers a child click on its root layout.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.Shops

class ShopRecommendAdapter(ctx: Context, layoutId: Int,
                            datas: MutableList<Shops>
): CommonAdapter<Shops>(ctx,layoutId,datas) {
    override fun convert(holder: ViewHolder?,t: Shops?,
                         position: Int) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance,t.logo,
                holder.getImageView(R.id.iv_preface_logo))
            holder.setText(R.id.tv_title, t.shopName)
            holder.setText(R.id.tv_des, t.formatsName)
            // County, market and floor are joined with no separator between them.
            holder.setText(R.id.tv_address, t.county+ t.marketName + t.floorName)
            // The distance is shown as its raw numeric text, with no unit formatting.
            holder.setText(R.id.tv_distance, t.distance.toString() + "")
            holder.setOnItemChildClickListener(R.id.rl_preface_root)
        }
    }
}
