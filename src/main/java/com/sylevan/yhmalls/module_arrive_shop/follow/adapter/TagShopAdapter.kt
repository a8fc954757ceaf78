/*
 * Puts each string of a tag list into its row's tv_tag view and sets the text colour on every
 * bind. GoodsAdapter uses it as the nested adapter for a goods row's tag strip.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_arrive_shop.R

class TagShopAdapter(ctx: Context, layoutId: Int, datas: List<String>) :
    CommonAdapter<String>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        holder ?: return
        // A null tag leaves the row unbound.
        t ?: return
        holder.getView<TextView>(R.id.tv_tag).run {
            text = t
            setTextColor(Color.parseColor("#ff423c"))
        }
    }


}
