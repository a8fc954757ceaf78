/*
 * Supplies the delegate_news_content layout as an ItemViewDelegate over items of any type, for a
 * multi-type list adapter that asks isForViewType which items it renders and calls convert to bind
 * them.
 */
package com.sylevan.yhmalls.module_home.business.news.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R

class NewsContentDelegate : ItemViewDelegate<Any>{
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_news_content
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {

    }

}
