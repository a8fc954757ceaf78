/*
 * Renders a row of coupon category tabs, where each TitleTabInfo's name and isSelected flag decide
 * how its title looks.
 */
package com.sylevan.yhmalls.module_mine.coupon.center.adapter

import android.graphics.Color
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.bean.TitleTabInfo

/**
 * Description: Coupon TabAdapter
 **/
class TitleAdapter(datas: MutableList<TitleTabInfo>) : CommonAdapter<TitleTabInfo>(BaseApplication.instance, R.layout.item_shop_format_title, datas) {

    /**
     * Does nothing when either the holder or the item is null; otherwise it restyles the tab on
     * every bind, so a view recycled from another row never keeps that row's colour.
     */
    override fun convert(holder: ViewHolder?, t: TitleTabInfo?, position: Int) {
        if (holder != null && t != null) {
            val tvTabTitle = holder.getView<TextView>(R.id.tv_title)
            tvTabTitle.text = t.name
            // A selected tab gets white text on the selected shape, and any other tab gets grey
            // text on the normal shape; toggling isSelected and rebinding switches the look.
            if (t.isSelected) {
                tvTabTitle.setTextColor(Color.WHITE)
                tvTabTitle.setBackgroundResource(R.drawable.shape_title_selected)
            } else {
                tvTabTitle.setTextColor(Color.parseColor("#797979"))
                tvTabTitle.setBackgroundResource(R.drawable.shape_title_noamal)
            }
            // Makes the title text a child click target so the owner's item child listener
            // receives tab taps.
            holder.setOnItemChildClickListener(R.id.tv_title)

        }
    }
}
