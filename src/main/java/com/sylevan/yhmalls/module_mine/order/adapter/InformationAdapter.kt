/*
 * Declares a BaseQuickAdapter of plain strings, bound to the item_information row layout.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R

class InformationAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_information) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        TODO("Not yet implemented")
    }
}
