/*
 * Binds one BrandRecord into a brand shop row, filling the shop title, location line, distance,
 * contact icon and opening hours, and registering child clicks for entering the shop and the
 * contact icon.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import android.view.View
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BrandRecord

/** 品牌店铺列表
 * */
class BrandShopAdapter(ctx: Context, layoutId: Int, datas: MutableList<BrandRecord>) :
    CommonAdapter<BrandRecord>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: BrandRecord?, position: Int) {
        if (null == holder || null == t) return
        // When marketName is set, the title becomes marketName plus "店" and shopName is not shown.
        if (t.marketName == null) {
            holder.setText(R.id.tv_shop_name, t.shopName) // 品牌店铺名
        } else {
            holder.setText(R.id.tv_shop_name, t.marketName + "店") // 商场店名
        }
        // Joins address, areaName, floorName and houseNumber, with missing parts left empty and
        // two spaces between them; e.g. "1F" and "101" give address + areaName + "  1F  101".
        holder.setText(
            R.id.tv_location,
            t.address + (t.areaName ?: "") + "  " + (t.floorName ?: "") + "  " + (t.houseNumber ?: "")
        ) // 位置信息
        // A distance of 0 hides both the distance text and the location icon.
        if (t.distance != 0 ) {
            holder.setVisible(R.id.tv_dis, View.VISIBLE)
            holder.setVisible(R.id.img_local,View.VISIBLE)
            holder.setText(R.id.tv_dis, DistanceUtil.formatKm(t.distance)) // 距离
        } else {
            holder.setVisible(R.id.tv_dis, View.GONE)
            holder.setVisible(R.id.img_local,View.GONE)
        }
        if (t.contactNumber != null && t.contactNumber != "") {
            holder.setVisible(R.id.iv_contact, View.VISIBLE) // 联系电话
        } else {
            holder.setVisible(R.id.iv_contact, View.GONE) // 联系电话
        }
        holder.setText(
            R.id.tv_date,
            "周一至周日" + (t.openTimes ?: "") + "-" + (t.closeTimes ?: "")
        ) // 营业时间
        // Both clicks go to the adapter's item-child-click listener, which tells them apart by
        // view id.
        holder.setOnItemChildClickListener(R.id.tv_enter_shop) // 进入店铺
        holder.setOnItemChildClickListener(R.id.iv_contact) // 联系电话
    }

}
