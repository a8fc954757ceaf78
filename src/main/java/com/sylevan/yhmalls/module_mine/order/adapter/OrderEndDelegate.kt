/*
 * Renders the OrderEnd summary row of an order in a multi-type list. It is matched by type in
 * isForViewType, and convert fills in the goods count, price and creation date before registering
 * the row's tappable children.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.OrderEnd

class OrderEndDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_order_end
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is OrderEnd
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        val orderEnd = t as OrderEnd
        // For example, goodsCount 3 shows "共3件". The price is shown after a yen sign exactly as
        // stored, with no formatting.
        holder.setText(R.id.tv_goods_count, "共" + orderEnd.goodsCount + "件")
        holder.setText(R.id.tv_price, "￥" + orderEnd.price)
        // createTime is turned into a string for DateUtils.timeStamp2Date, which formats it with
        // the day-only pattern yyyy-MM-dd.
        holder.setText(R.id.tv_time, DateUtils.timeStamp2Date(orderEnd.createTime.toString(), "yyyy-MM-dd").toString())
        // Each registered id lets the adapter's child-click listener react to taps on that view.
        holder.setOnItemChildClickListener(R.id.order_end)
        holder.setOnItemChildClickListener(R.id.ll_sell_state)
        holder.setOnItemChildClickListener(R.id.tv_tihuopingzheng)
        holder.setOnItemChildClickListener(R.id.order_end)
    }

}
