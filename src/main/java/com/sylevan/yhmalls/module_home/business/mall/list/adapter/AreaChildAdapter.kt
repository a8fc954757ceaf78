/*
 * Shows a single-choice list of AreaRe entries using the same pattern as the first level. Each row
 * displays name, colored by the item's isSelected flag. A tap records the row's position in index,
 * moves the selection there, and passes only the item to the callback set through
 * setOnMenuClickListener.
 */
package com.sylevan.yhmalls.module_home.business.mall.list.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.AreaRe

//二级
public class AreaChildAdapter(ctx: Context, layoutId: Int, datas: MutableList<AreaRe>) :
    CommonAdapter<AreaRe>(ctx, layoutId, datas) {

    /**
     * Holds the most recently tapped position. It stays -1 until the first tap.
     */
    public var index: Int = -1

    override fun convert(helper: ViewHolder?, t: AreaRe?, position: Int) {
        if (t == null) {
            return
        }
        helper?.let { holder ->
            val itemName = holder.getTextView(R.id.tv_area_child_txt)
            itemName.text = t.name
            itemName.setTextColor((if (t.isSelected) 0xff4397ff else 0xff333333).toInt())
            itemName.setOnClickListener {
                this.index = position
                update(position)
                menuClickMethod?.invoke(t)
            }
        }
    }

    private var menuClickMethod: ((AreaRe) -> Unit)? = null

    public fun setOnMenuClickListener(f: (AreaRe) -> Unit) {
        menuClickMethod = f
    }

    /**
     * Marks only the given position as selected and clears all other rows. An out-of-range
     * position clears every row.
     */
    public fun update(position: Int) {
        for (i in this.mDatas.indices) {
            mDatas[i].isSelected = position == i
        }
        notifyDataSetChanged()
    }

}
