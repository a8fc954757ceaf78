/*
 * Renders each market Record as one gift-box list row for BaseQuickAdapter: its name, its
 * formatted distance with the address, and the device count with optional business hours. Three
 * child views are registered so that taps on them reach the host's OnItemChildClickListener
 * instead of being handled here.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.bean.Record
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.module_vip.R

class GifBoxAdapter(data: MutableList<Record>?) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.vip_item_gifbox, data) {
    override fun convert(helper: BaseViewHolder?, item: Record?) {
        if (helper == null || item == null) return

        helper.setText(R.id.tv_name_title, item.marketName)
        helper.setText(
            R.id.tv_sb_name_title,
            "距您" + DistanceUtil.format(item.distance) + "  |  " + item.marketAddress
        )
        // The hours part is appended directly with no separator. deviceCount 3 and businessTime
        // "9-21" give "礼品柜数量: 3营业中(9-21)", and a null or empty businessTime gives just "礼品柜数量: 3".
        helper.setText(
            R.id.tv_sb_name_jl,
            "礼品柜数量: " + item.deviceCount + if (!item.businessTime.isNullOrEmpty()) {
                "营业中(${item.businessTime ?: ""})"
            } else {
                ""
            }
        )

        // These ids are the ones GifBoxSearchActivity switches on in its child-click listener.
        helper.addOnClickListener(R.id.tv_git)
        helper.addOnClickListener(R.id.tv_tel)
        helper.addOnClickListener(R.id.tv_d_h)
    }
}
