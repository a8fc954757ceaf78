/*
 * Renders a date header row in a multi-type list: it claims every NewsDate item, inflates
 * delegate_news_date and writes the item's yymmdd and week strings into two text views.
 */
package com.sylevan.yhmalls.module_home.business.news.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.news.bean.NewsDate

class DateDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_news_date
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is NewsDate
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        t?.run {
            holder?.run {
                (t as NewsDate).apply {
                    setText(R.id.tv_news_date, yymmdd)
                    setText(R.id.tv_news_week, week)
                }
            }
        }
    }

}
