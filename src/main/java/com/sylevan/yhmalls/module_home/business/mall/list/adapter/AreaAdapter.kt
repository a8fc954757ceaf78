/*
 * Shows a single-choice list of AreaResp entries. Each row displays countyName, and its text and
 * background colors depend on the item's isSelected flag. The selection is stored on the data
 * items themselves. update rewrites every flag so that at most the item at the given position is
 * selected, then redraws the list. A tap on a row's name selects that row and then passes the item
 * and its position to the callback set through setOnMenuClickListener.
 */
package com.sylevan.yhmalls.module_home.business.mall.list.adapter

import android.content.Context
import android.widget.LinearLayout

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.AreaResp

//一级
public class AreaAdapter(ctx: Context, layoutId: Int, datas: MutableList<AreaResp>) :
    CommonAdapter<AreaResp>(ctx, layoutId, datas) {
    public var index: Int = -1

    /**
     * Stores the index and marks that row selected. Passing -1 or an out-of-range index leaves
     * every row unselected.
     */
    public fun setInitIndex(index: Int) {
        this.index = index
        update(index)
    }

    override fun convert(helper: ViewHolder?, t: AreaResp?, position: Int) {
        if (t == null) {
            return
        }
        helper?.let { holder ->
            val itemName = holder.getTextView(R.id.tv_area_txt)
            val itemLayout = holder.getView<LinearLayout>(R.id.llyout_menu)
            itemName!!.text = t.countyName
            // The ARGB literals are too large for Int, so Kotlin types them as Long. toInt keeps
            // the low 32 bits, which is the signed color int that Android expects.
            itemName.setTextColor((if (t.isSelected) 0xff4397ff else 0xff333333).toInt())
            itemLayout.setBackgroundColor((if (t.isSelected) 0xffffffff else 0xfff8fbff).toInt())
            itemName.setOnClickListener {
                // The selection changes before the callback runs, so the callback already sees the
                // new isSelected flags.
                update(position)
                menuClickMethod?.invoke(t, position)
            }
        }
    }

    private var menuClickMethod: ((AreaResp, Int) -> Unit)? = null

    public fun setOnMenuClickListener(f: (AreaResp, Int) -> Unit) {
        menuClickMethod = f
    }

    /**
     * Every item is rewritten, so this works as a single-choice reset, not a toggle.
     */
    public fun update(position: Int) {
        for (i in this.mDatas.indices) {
            mDatas[i].isSelected = position == i
        }
        notifyDataSetChanged()
    }
}
