/*
 * Renders each RecordPoint as a history row with its source text, creation time and a signed
 * amount whose unit and colour depend on orderPlatform and types.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.RecordPoint

class UsHistoryAdapter(datas:MutableList<RecordPoint>?) :BaseQuickAdapter<RecordPoint, BaseViewHolder>(
    R.layout.layout_point_history,datas){
    override fun convert(helper: BaseViewHolder?, item: RecordPoint?) {
        if (helper==null || item==null) return
        val point_titele = helper.getView<TextView>(R.id.tv_point_titele)
        val subtitele = helper.getView<TextView>(R.id.tv_subtitele)
        val pointCount= helper.getView<TextView>(R.id.tv_point)
        point_titele.text =item.fromScore
        subtitele.text=item.createTime
        // orderPlatform 0 always shows a red credit in 乐乐币, and types is not checked.
        if(item.orderPlatform==0){
            pointCount.text="+${item.score}乐乐币"
            pointCount.setTextColor(Color.parseColor("#ff4143"))
        } else if(item.types==1){
            // Platforms 400 and 500 use the 乐乐币 unit, and all others use 积分.
            if(item.orderPlatform==400 || item.orderPlatform==500){
                pointCount.text="+${item.score}乐乐币"
            }else{
                pointCount.text="+${item.score}积分"
            }
            pointCount.setTextColor(Color.parseColor("#ff4143"))
        }else{
            if(item.orderPlatform==400 || item.orderPlatform==500){
                pointCount.text="-${item.score}乐乐币"
            }else{
                pointCount.text="-${item.score}积分"
            }
            pointCount.setTextColor(Color.parseColor("#333333"))
        }
    }
}
