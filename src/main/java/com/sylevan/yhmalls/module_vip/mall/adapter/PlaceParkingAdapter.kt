/*
 * Lists license plates, one per row, and registers the delete icon as a child click, so the host's
 * item-child listener handles removal rather than the row click.
 */
package com.sylevan.yhmalls.module_vip.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.bean.PlaceParkingBaen

/**
 * 停车场
 */

class PlaceParkingAdapter(data: MutableList<PlaceParkingBaen>?) :
    BaseQuickAdapter<PlaceParkingBaen, BaseViewHolder>(R.layout.vip_item_place_parking, data) {

    override fun convert(helper: BaseViewHolder?, item: PlaceParkingBaen?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_title, item.licensePlateNumber)
            helper.addOnClickListener(R.id.iv_del_icon)
        }
    }
}
