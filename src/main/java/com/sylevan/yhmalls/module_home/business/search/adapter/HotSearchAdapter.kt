/*
 * Shows each hot search string in item_hot_search, one per row. tv_hot_word both shows the word
 * and serves as the row's child-click target, and null holders or strings are skipped.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.R

class HotSearchAdapter(datas: List<String>) : CommonAdapter<String>(
    BaseApplication.instance, R.layout.item_hot_search, datas
) {
    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        holder.setText(R.id.tv_hot_word, t)
        holder.setOnItemChildClickListener(R.id.tv_hot_word)
    }

}
