/*
 * Lists plain strings, one per row in tv_special_st; null strings and null holders are skipped
 * without binding.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R

class SpecialStringAdapter : BaseQuickAdapter<String, BaseViewHolder> {
    constructor(datas: List<String?>?) : super(R.layout.layout_string_item, datas) {}

    override fun convert(holder: BaseViewHolder?, t: String?) {
        if (holder != null && t != null) {
            holder.setText(R.id.tv_special_st, t)
        }
    }

}
