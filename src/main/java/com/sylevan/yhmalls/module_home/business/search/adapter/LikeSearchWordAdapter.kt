/*
 * Lists search suggestions from SearchResult items in item_like_search_word. The name is shown as
 * the word and the tags as the type label.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SearchResult

class LikeSearchWordAdapter(datas: MutableList<SearchResult>) : CommonAdapter<SearchResult>(
    BaseApplication.instance, R.layout.item_like_search_word, datas
) {
    override fun convert(holder: ViewHolder?, t: SearchResult?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        holder.setText(R.id.tv_search_result_word, t.name)
        holder.setText(R.id.tv_type, t.tags)
        // The whole llyout_search_root row, not just its text, is the child-click target.
        holder.setOnItemChildClickListener(R.id.llyout_search_root)
    }

}
