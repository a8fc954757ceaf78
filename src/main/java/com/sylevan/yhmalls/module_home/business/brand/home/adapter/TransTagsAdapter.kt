/*
 * Shows each string as a tag using the fixed item_tags_trans layout and the application context,
 * and hides the tag view when the string is empty.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.view.View
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.R

/**导读精选标签
 * */
class TransTagsAdapter(datas: MutableList<String>) : CommonAdapter<String>(
    BaseApplication.instance,
    R.layout.item_tags_trans, datas
) {
    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if (null == holder || null == t) return
        // Setting visibility in both branches keeps a recycled row from carrying over the other
        // row's state.
        if (t.isNotEmpty()) {
            holder.setText(R.id.tv_tag, t)
            holder.getTextView(R.id.tv_tag).visibility = View.VISIBLE
        } else {
            holder.getTextView(R.id.tv_tag).visibility = View.GONE
        }

    }
}
