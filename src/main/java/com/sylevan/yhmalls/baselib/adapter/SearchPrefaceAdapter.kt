/*
 * Fills the shared search-row layout for SearchPrefaceBean results through BaseQuickAdapter's
 * convert. The title shows the item's title, and the subtitle is always the fixed label "前沿".
 */
package com.sylevan.yhmalls.baselib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.bean.SearchPrefaceBean

class SearchPrefaceAdapter(data: MutableList<SearchPrefaceBean>?)
    : BaseQuickAdapter<SearchPrefaceBean, BaseViewHolder>(R.layout.layout_search_item, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchPrefaceBean?) {

        if(helper != null && item != null){
            helper.setText(R.id.tv_title, item.title)
             helper.setText(R.id.tv_sub_title, "前沿")



        }

    }
}
