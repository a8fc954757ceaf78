/*
 * Fills the shared search-row layout for SearchShopBean results through BaseQuickAdapter's
 * convert. The title shows name and the subtitle shows goodsInfoName. A null helper or item leaves
 * the row unchanged.
 */
package com.sylevan.yhmalls.baselib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.bean.SearchShopBean

class SearchAdapter(data: MutableList<SearchShopBean>?)
    : BaseQuickAdapter<SearchShopBean, BaseViewHolder>(R.layout.layout_search_item, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchShopBean?) {

        if(helper != null && item != null){
            helper.setText(R.id.tv_title, item.name)
            helper.setText(R.id.tv_sub_title, item.goodsInfoName)



        }

    }
}
