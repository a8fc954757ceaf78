/*
 * Lists search suggestions and shows only each Record's name in tv_name.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.Record

class SearchAdapter : BaseQuickAdapter<Record, BaseViewHolder> {
    constructor(data: List<Record?>?) : super(R.layout.adapter_search_item, data) {}

    override fun convert(holder: BaseViewHolder?, t: Record?) {
        // A null holder or record is skipped, and the row is left unbound.
        if (holder != null && t != null) {
            holder.setText(R.id.tv_name, t.name)
        }
    }

}
