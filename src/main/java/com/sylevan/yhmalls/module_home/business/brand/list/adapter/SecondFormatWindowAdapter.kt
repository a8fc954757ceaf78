/*
 * Binds a plain list of strings to rows with a single text view, each showing one string and
 * reporting taps on that text through the holder's child-click listener.
 */
package com.sylevan.yhmalls.module_home.business.brand.list.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R

class SecondFormatWindowAdapter(ctx: Context, layoutRes: Int, data: List<String>) : CommonAdapter<String>(ctx, layoutRes, data) {
    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        holder?.let {
            // Null entries are skipped.
            if (t != null) {
                it.setText(R.id.tv_item_second_type_name,t)
                it.setOnItemChildClickListener(R.id.tv_item_second_type_name)
            }
        }
    }
}
