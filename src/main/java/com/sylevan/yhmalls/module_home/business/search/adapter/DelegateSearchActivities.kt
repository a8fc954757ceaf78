/*
 * Draws a search result row for items whose type is 4: isForViewType claims the item,
 * getItemViewLayoutId supplies delegate_search_activities, and convert fills it. The shop, brand
 * and mall delegates share this shape and differ only in type value, layout and click id.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SearchResult

class DelegateSearchActivities : ItemViewDelegate<SearchResult> {
    override fun getItemViewLayoutId() = R.layout.delegate_search_activities

    override fun isForViewType(item: SearchResult?, position: Int): Boolean {
        return item != null && item.type == 4
    }

    override fun convert(holder: ViewHolder?, t: SearchResult?, position: Int) {
        // A null holder or item leaves the row unbound.
        if (holder == null || t == null) {
            return
        }
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.logo, holder.getImageView(R.id.sdv_icon)
        )
        holder.setText(R.id.tv_tile, t.name)
        holder.setText(R.id.tv_tags, t.tags)
        // rlyout_activities, the row's root, is the child-click target here.
        holder.setOnItemChildClickListener(R.id.rlyout_activities)
    }

}
