/*
 * Lists mall areas as a single-selection column, where each Area's isSelected flag sets its text
 * color and row background. Tapping an area's text makes it the only selected area. The adapter
 * then reports the area and its position to the callback and redraws the list.
 */
package com.sylevan.yhmalls.module_arrive_shop.list.window

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.Area

/**
 *  到店列表-选品
 */
class LeftAreaFloorAdapter(datas: MutableList<Area>):
    CommonAdapter<Area>(BaseApplication.instance as Context,
        R.layout.item_area_layout, datas) {

    /**
     * Stays null until setOnMenuClickListener is called; until then a tap changes no selection.
     */
    private var menuClickMethod: ((Area, Int) -> Unit)? = null

    override fun convert(holder: ViewHolder?, t: Area?, position: Int) {
        if (holder != null && t != null) {
            var layoutMenu :LinearLayout= holder.getView(R.id.llyout_menu)
            var tvAreaTxt :TextView= holder.getTextView(R.id.tv_area_txt)
            tvAreaTxt.text = t.placeName
            tvAreaTxt.setTextColor(if (t.isSelected) 0xFFFF2D51L.toInt() else 0xFF333333L.toInt())
            layoutMenu.setBackgroundColor(if (t.isSelected) 0xFFFFFFFFL.toInt() else 0xFFF8FBFFL.toInt())
            tvAreaTxt.setOnClickListener {
                if (menuClickMethod != null) {
                    // The selection is updated before the callback, so the listener already sees
                    // the tapped area as the only selected one.
                    reset(position)
                    menuClickMethod!!.invoke(t, position)
                }
                // Runs even without a callback and redraws with the current flags.
                notifyDataSetChanged()
            }
        }
    }

    fun setOnMenuClickListener(f: (Area, Int) -> Unit) {
        menuClickMethod = f
    }

    //    只将 index 对应的菜单置为选中，其余置为false
    private fun reset(index: Int) {
        val size: Int = datas.size
        for (i in 0 until size) {
            datas.get(i).isSelected = index == i
        }
    }
}
