/*
 * Binds search results whose type is 1 into delegate_search_mall: the logo goes through
 * ImageLoaderManager into sdv_icon, the name into tv_tile and the tags into tv_tags.
 */
package com.sylevan.yhmalls.module_home.business.search.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SearchResult

class DelegateSearchMall : ItemViewDelegate<SearchResult> {
    override fun getItemViewLayoutId() = R.layout.delegate_search_mall

    override fun isForViewType(item: SearchResult?, position: Int): Boolean {
        // A null item, or any type other than 1, falls to another delegate on the same adapter.
        return item != null && item.type == 1
    }

    override fun convert(holder: ViewHolder?, t: SearchResult?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.logo, holder.getImageView(R.id.sdv_icon)
        )
        holder.setText(R.id.tv_tile, t.name)
        holder.setText(R.id.tv_tags, t.tags)
        // rlyout_mall is the child-click target for this row.
        holder.setOnItemChildClickListener(R.id.rlyout_mall)
    }

}
