/*
 * Fills the shared search-row layout for SearchMarketBean results through BaseQuickAdapter's
 * convert. The title shows name and the subtitle shows tags. Nothing is bound when the helper or
 * the item is null.
 */
package com.sylevan.yhmalls.baselib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.bean.SearchMarketBean

class SearchMarketAdapter(data: MutableList<SearchMarketBean>?)
    : BaseQuickAdapter<SearchMarketBean, BaseViewHolder>(R.layout.layout_search_item, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchMarketBean?) {

        if(helper != null && item != null){
            helper.setText(R.id.tv_title, item.name)
            helper.setText(R.id.tv_sub_title, item.tags)
        }

    }
}
