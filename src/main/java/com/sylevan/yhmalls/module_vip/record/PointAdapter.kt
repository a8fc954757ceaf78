/*
 * Binds each points record into a list row, with the amount's sign and color chosen by its minus
 * flag and the description and date shown alongside. The item list goes to the base adapter, which
 * calls convert for each row.
 */
package com.sylevan.yhmalls.module_vip.record

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.MemberPoint

class PointAdapter(datas: MutableList<MemberPoint>) :
    CommonAdapter<MemberPoint>(BaseApplication.instance as Context, R.layout.item_vip_integral_layout,datas) {
    override fun convert(holder: ViewHolder?, t: MemberPoint?, position: Int) {
        // When the holder or the item is null, nothing is bound and the row keeps its old content.
        if (holder == null || t == null)return

        val integralTv = holder.getView<TextView>(R.id.tv_integral)
        // Example: point 20 with isMinus true shows "-20积分" in red, and false shows "+20积分" in
        // green.
        if (t.isMinus){
            integralTv.setTextColor(red)
            integralTv.text = "-"+ t.point+"积分"
        }else{
            integralTv.setTextColor(green)
            integralTv.text = "+"+ t.point+"积分"
        }

        holder.setText(R.id.tv_symbol,t.introduction)
        // The timestamp is turned into a string and shown to the day as yyyy.MM.dd.
        holder.setText(R.id.tv_date, DateUtils.timeStamp2Date(t.times.toString(),"yyyy.MM.dd"))
    }

    /**
     * The colors are parsed once and shared by every row.
     */
    companion object{
        val green = Color.parseColor("#4db459")
        val red = Color.parseColor("#fe364d")
    }
}
