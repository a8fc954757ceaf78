/*
 * Lists the floors of an area and lets one floor be selected. A tap on a floor name selects only
 * that floor, passes the Floor to the callback and redraws. When no callback is registered, a tap
 * does nothing, and the callback gets no position.
 */
package com.sylevan.yhmalls.module_arrive_shop.list.window

import android.content.Context
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.Floor

/**
 *  到店-选品-楼层
 */
class RightAreaFloorAdapter(datas: MutableList<Floor>):
    CommonAdapter<Floor>(BaseApplication.instance as Context,
        R.layout.item_right_area_floor,datas)  {

    private var menuClickMethod: ((Floor) -> Unit)? = null

    override fun convert(holder: ViewHolder?, t: Floor?, position: Int) {
        if (holder != null && t != null) {
            var tvFloorTxt :TextView= holder.getTextView(R.id.tv_floor_txt)
            tvFloorTxt.text = t.floorName
            // A selected floor gets the highlight text color and the others the default color.
            tvFloorTxt.setTextColor(if (t.isSelected) 0xFFFF2D51L.toInt() else 0xFF333333L.toInt())
            tvFloorTxt.setOnClickListener {
                if (menuClickMethod != null) {
                    reset(position)
                    menuClickMethod!!.invoke(t)
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun setOnMenuClickListener(f: (Floor) -> Unit) {
        menuClickMethod = f
    }

    //    只将 index 对应的菜单置为选中，其余置为false
    private fun reset(index: Int) {
        val size: Int = datas.size
        for (i in 0 until size) {
            // For index 1 among three floors, the flags become false, true, false.
            datas.get(i).isSelected = index == i
        }
    }


}
