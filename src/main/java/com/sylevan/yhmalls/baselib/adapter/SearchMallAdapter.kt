/*
 * Fills the shared search-row layout for RecordMall results through BaseQuickAdapter's convert.
 * The title is the mall name, and the subtitle is always the fixed label "商场", whatever the item
 * holds.
 */
package com.sylevan.yhmalls.baselib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.bean.RecordMall

class SearchMallAdapter(data: MutableList<RecordMall>?)
    : BaseQuickAdapter<RecordMall, BaseViewHolder>(R.layout.layout_search_item, data) {

    override fun convert(helper: BaseViewHolder?, item: RecordMall?) {

        if(helper != null && item != null){
            helper.setText(R.id.tv_title,item.name)
            helper.setText(R.id.tv_sub_title,"商场")
        }

    }
}
