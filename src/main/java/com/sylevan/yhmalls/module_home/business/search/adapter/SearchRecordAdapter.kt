/*
 * Lists saved search records in item_search_record, showing each record's searchRecord string.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchRecordInfo
import com.sylevan.yhmalls.module_home.R

class SearchRecordAdapter(datsa: MutableList<SearchRecordInfo>) : CommonAdapter<SearchRecordInfo>(
    BaseApplication.instance, R.layout.item_search_record, datsa
) {
    override fun convert(holder: ViewHolder?, t: SearchRecordInfo?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        holder.setText(R.id.tv_search_history_word, t.searchRecord)
        // One row has two child-click targets, the word and img_history_clear. A listener
        // therefore has to branch on the clicked view id to tell them apart.
        holder.setOnItemChildClickListener(R.id.tv_search_history_word)
        holder.setOnItemChildClickListener(R.id.img_history_clear)
    }
}
