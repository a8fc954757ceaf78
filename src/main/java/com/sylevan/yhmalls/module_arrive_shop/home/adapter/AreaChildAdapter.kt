/*
 * Binds child area rows showing each trade name, with the text colored from the item's isSelected
 * flag. A tap records the row position, hands the item to the callback, then redraws the list.
 */
package com.sylevan.yhmalls.module_arrive_shop.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.ChildAreaInfo
import com.sylevan.yhmalls.module_arrive_shop.R

class AreaChildAdapter(ctx: Context, layoutId: Int, datas: MutableList<ChildAreaInfo>)
    : CommonAdapter<ChildAreaInfo>(ctx, layoutId, datas) {
    private var menuClickMethod: ((item: ChildAreaInfo) -> Unit)? = null
    var index = -1

    override fun convert(holder: ViewHolder?, item1: ChildAreaInfo?, position: Int) {
        item1?.let { item ->
            holder?.let {
                val mText =  it.getTextView(R.id.tv_area_child_txt)
                mText.text = item.tradeName
                mText.setTextColor(if (item.isSelected)  0xFFFF2D51.toInt()  else 0xFF333333.toInt())
                mText.setOnClickListener {
                    // This is set before the callback runs, so the callback can read the tapped
                    // position from index.
                    index = position
                    menuClickMethod?.invoke(item)
                    // A full redraw re-binds every row, so the positions captured in the click
                    // closures stay current.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun setOnMenuClickListener(f: (item: ChildAreaInfo) -> Unit) {
        this.menuClickMethod = f
    }
}
