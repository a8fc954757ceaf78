/*
 * Shows service labels in a layout chosen by the caller. Each LabelConfig puts its labelName and
 * description into two text views.
 */
package com.sylevan.yhmalls.module_mine.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.LabelConfig
import com.sylevan.yhmalls.module_mine.R

 /**
  * The layoutId passed in must contain tv_product_service_item_labelname and
  * tv_product_service_item_labelinfo.
  */
 class ProductServiceAdpter (ctx: Context, label: List<LabelConfig>?, layoutId: Int) :
    CommonAdapter<LabelConfig>(
        ctx,
        layoutId,
        label
    ) {
    override fun convert(holder: ViewHolder?, t: LabelConfig?, position: Int) {
        if (holder != null) {
            t?.apply {
                holder.setText(R.id.tv_product_service_item_labelname, this.labelName)
                holder.setText(R.id.tv_product_service_item_labelinfo, this.description)
            }
        }
    }
}
