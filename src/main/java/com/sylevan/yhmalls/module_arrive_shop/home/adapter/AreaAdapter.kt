/*
 * Binds area rows, showing each county name and coloring the text and background from the item's
 * isSelected flag. Tapping the name passes the item and its position to the registered callback
 * and then redraws every row. The highlight moves only if that callback changes the isSelected
 * flags, since convert reads nothing else.
 */
package com.sylevan.yhmalls.module_arrive_shop.home.adapter

import android.content.Context
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.AreaInfo
import com.sylevan.yhmalls.module_arrive_shop.R

class AreaAdapter(ctx: Context, layoutId: Int, datas: MutableList<AreaInfo>)
    : CommonAdapter<AreaInfo>(ctx, layoutId, datas) {
    private var menuClickMethod: ((item: AreaInfo, menuId: Int) -> Unit)? = null
    var index = -1

    /**
     * Stores a starting index and redraws all rows, but row colors still come only from each
     * item's isSelected flag, not from this index.
     */
    fun setInitIndex(init: Int) {
        index = init
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder?, item1: AreaInfo?, position: Int) {
        item1?.let { item ->
            holder?.let {
                val mText =  it.getTextView(R.id.tv_area_txt)
                val mLinerLayout = it.getView<LinearLayout>(R.id.llyout_menu)
                mText.text = item.countyName
                mText.setTextColor(if (item.isSelected)  0xFFFF2D51.toInt()  else 0xFF333333.toInt())
                mLinerLayout.setBackgroundColor(if (item.isSelected)  0xFFFFFFFF.toInt()  else 0xFFF8FBFF.toInt())
                mText.setOnClickListener {
                    menuClickMethod?.invoke(item, position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun setOnMenuClickListener(f: (item: AreaInfo, menuId: Int) -> Unit) {
        this.menuClickMethod = f
    }
}
