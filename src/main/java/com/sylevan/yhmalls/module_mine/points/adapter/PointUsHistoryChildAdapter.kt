/*
 * Formats one score detail entry: its source text, its creation time, a signed amount and, when
 * orderPlatform is set, a completion label.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.MemberScoreDetailMallRe

class PointUsHistoryChildAdapter(data: List<MemberScoreDetailMallRe>?) : BaseQuickAdapter<MemberScoreDetailMallRe, BaseViewHolder>(R.layout.item_point_us_history_child_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: MemberScoreDetailMallRe?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_title, item.fromScore)
        helper.setText(R.id.tv_date, item.createTime)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        // A businessType of 1 picks the 乐乐币 unit and any other value 积分; a types of 1 gives "+" in
        // #FF4C4C, and anything else gives "-" in #333333. For example, businessType 1, types 2
        // and score 30 give "-30乐乐币".
        if (item.businessType == 1){
            if(item.types ==1){
                tvMoney.text ="+"+item.score+"乐乐币"
                tvMoney.setTextColor(Color.parseColor("#FF4C4C"))
            }else {
                tvMoney.text ="-"+item.score+"乐乐币"
                tvMoney.setTextColor(Color.parseColor("#333333"))
            }
        }else {
            if(item.types ==1){
                tvMoney.text ="+"+item.score+"积分"
                tvMoney.setTextColor(Color.parseColor("#FF4C4C"))
            }else {
                tvMoney.text ="-"+item.score+"积分"
                tvMoney.setTextColor(Color.parseColor("#333333"))
            }
        }

        // When orderPlatform is null, the label is left as it is.
        if (item.orderPlatform != null){
            helper.setText(R.id.tv_state_name,"交易完成")
        }
    }
}
