/*
 * Shows each string as a tag, hiding the tag view when the string is empty.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import android.view.View
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R

/**导读精选标签
 * */
class TagsShopAdapter(ctx: Context, layoutId: Int, datas: List<String>) :
    CommonAdapter<String>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if (null == holder || null == t) return
        // An empty string sets the view to GONE, so it takes no space, and the text left from a
        // recycled row stays hidden.
        if (t.isNotEmpty()) {
            holder.setText(R.id.tv_tag, t)
            holder.getTextView(R.id.tv_tag).visibility = View.VISIBLE
        } else {
            holder.getTextView(R.id.tv_tag).visibility = View.GONE
        }

    }
}
