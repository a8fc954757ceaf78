/*
 * Renders logistics track entries as rows. Each row has a two-line time, a position marker icon,
 * the remark and the status name. The row position alone decides the styling: row 0 gets the
 * iv_new marker and the main_txt_999_color colour, row 1 gets iv_current, and later rows get
 * iv_old with text_333. The ctx field is kept to resolve colour resources.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.SfLogisticsInfoRes

/**
 * 物流信息
 */
class LogisticsAdapter(val ctx: Context, layoutId: Int, datas: MutableList<SfLogisticsInfoRes>)
    : CommonAdapter<SfLogisticsInfoRes>(ctx, layoutId, datas){

    override fun convert(holder: ViewHolder?, t: SfLogisticsInfoRes?, position: Int) {
        if(holder == null || t == null){
            return
        }

        val tv_logistics_time: TextView =  holder.getTextView(R.id.tv_logistics_time)
        // Splits the time on spaces and shows the first part above the second. For example, "A B"
        // is shown as A, then B on the next line. A time with no space leaves one part, so
        // split[1] throws IndexOutOfBoundsException.
        val split = t.time.split(" ")
        tv_logistics_time.text = split[0] + "\n" + split[1]
        // Only the first row uses main_txt_999_color; every other row uses text_333. The chosen
        // colour is applied to both the remark and the status text.
        val colorId = if(position == 0) R.color.main_txt_999_color else R.color.text_333
        val color = ctx.resources.getColor(colorId)


        val iv_new = holder.getImageView(R.id.iv_new)
        val iv_current = holder.getImageView(R.id.iv_current)
        val iv_old = holder.getImageView(R.id.iv_old)
        // Each branch sets all three icons, because holders are reused. This stops a row rebound
        // from position 0 from keeping iv_new visible next to its own icon.
        if(position == 0){
            iv_new.visibility = View.VISIBLE
            iv_current.visibility = View.GONE
            iv_old.visibility = View.GONE
        }else if(position == 1){
            iv_new.visibility = View.GONE
            iv_current.visibility = View.VISIBLE
            iv_old.visibility = View.GONE
        }else{
            iv_new.visibility = View.GONE
            iv_current.visibility = View.GONE
            iv_old.visibility = View.VISIBLE
        }

        val tv_logistics_info = holder.getTextView(R.id.tv_logistics_info)
        val tv_state = holder.getTextView(R.id.tv_state)
        tv_logistics_info.text = t.remark
        tv_logistics_info.setTextColor(color)
        tv_state.text = t.opcodeName
        tv_state.setTextColor(color)
    }


}
