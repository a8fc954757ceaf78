/*
 * Lists search results as plain rows that show each PointSearchInfo's goodsName; the backing list
 * may be null, and null holders or items are skipped without binding.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.bean.PointSearchInfo
import com.sylevan.yhmalls.module_mine.R

class SearchContentAdapter(data: List<PointSearchInfo>?) : BaseQuickAdapter<PointSearchInfo, BaseViewHolder>(R.layout.item_search_content, data) {
    override fun convert(helper: BaseViewHolder?, item: PointSearchInfo?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_goods_name, item.goodsName)
    }

}
