/*
 * Lists an order's point deductions per business, each shown as a name and a negative amount in
 * 乐乐币.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.OrderScoreDetailBean

class OrderScoreAdapter(ctx: Context, datas: List<OrderScoreDetailBean>) :
    CommonAdapter<OrderScoreDetailBean>(ctx, R.layout.vip_order_score_detail_item, datas) {
    override fun convert(holder: com.sylevan.yhmalls.baselib.adapter.base.ViewHolder?, t: OrderScoreDetailBean?, position: Int) {
        // Reads datas by position rather than using the passed item. For example, a score of 30
        // shows as -30乐乐币.
        if (holder != null && datas!!.size != 0) {
            holder.setText(R.id.tv_score_detail_name, datas[position].businessName)
            holder.setText(R.id.tv_score_detail_use, "-${datas[position].score}乐乐币")
        }
    }
}
