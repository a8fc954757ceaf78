/*
 * Binds each string of the list to a row's tv_city_name text view. A null holder skips the row,
 * and a null string leaves the text empty.
 */
package com.sylevan.yhmalls.module_vip

import android.content.Context
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder

class MarketCityAdapter(ctx: Context, layoutId: Int, datas: MutableList<String>) :
    CommonAdapter<String>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        holder?.let {
            (it.getTextView(R.id.tv_city_name) as TextView)
                .apply {
                    text = t
                }
        }
    }

}
