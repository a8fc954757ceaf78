/*
 * Binds each ActivityInfo news entry to an item_fast_news row, using the application instance as
 * context. Each row sets the visibility of the top timeline dash, the time text, a title that may
 * carry an alarm icon, and the introduction. It also registers the share icon and the content area
 * as child click targets.
 */
package com.sylevan.yhmalls.module_home.business.news.adapter

import android.content.Context
import android.view.View
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.widget.DashLineView
import com.sylevan.yhmalls.baselib.widget.tag.TagTextView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ActivityInfo

/**
 * @Description: 快讯适配器
 */

class FastNewsAdapter(list: List<ActivityInfo>) :
    CommonAdapter<ActivityInfo>(
        context = (BaseApplication.instance) as Context,
        layoutId = R.layout.item_fast_news,
        datas = list
    ) {
    override fun convert(holder: ViewHolder?, t: ActivityInfo?, position: Int) {
        holder?.run {
            t?.run {
                // The top dash is hidden when isVisibleData is true and shown otherwise.
                getView<DashLineView>(R.id.dash_axis_top).visibility = if (isVisibleData) View.GONE else View.VISIBLE
                setText(R.id.tv_news_date, createTimeTimeStr)
                getView<TagTextView>(R.id.tv_tag_title).run {
                    // Only remind 1 together with activitystatus 0 puts a 16 by 16 alarm icon
                    // before the title; for example, remind 1 with activitystatus 2 falls through
                    // to plain text.
                    if (remind==1&&activitystatus==0){
                        setTagImageStart(
                            context = (BaseApplication.instance) as Context,
                            imgId = R.drawable.ic_alarm,
                            content = activityName,
                            width = 16,
                            height = 16
                        )
                    }else{
                        setText(activityName)
                    }
                }
                setText(R.id.tv_news_content, introduce)
                setOnItemChildClickListener(R.id.iv_share)
                setOnItemChildClickListener(R.id.llyout_content)
            }
        }
    }
}
