/*
 * Lists shop Record items in the same item_like_search_word layout as the suggestion list, so the
 * two adapters share view ids.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.Record

class SearchShopListAdapter(datas: MutableList<Record>) : CommonAdapter<Record>(
    BaseApplication.instance, R.layout.item_like_search_word, datas
) {
    override fun convert(holder: ViewHolder?, t: Record?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        // Name and market are joined as shopName(marketName), so shop A in market B reads "A(B)".
        holder.setText(R.id.tv_search_result_word, t.shopName + "(" + t.marketName + ")")
        // The type label is a fixed string and is not read from the record.
        holder.setText(R.id.tv_type, "店铺")
        holder.setOnItemChildClickListener(R.id.llyout_search_root)
    }

}
