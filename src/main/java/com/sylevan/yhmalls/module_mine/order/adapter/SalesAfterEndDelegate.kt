/*
 * Renders finished after-sales order rows: isForViewType claims only SalesOrderEnd items, and
 * convert writes their status description and sales type into the layout views.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.SalesOrderEnd

/**
 *  售后订单已经结束的item样式
 *
 *
 */
class SalesAfterEndDelegate: ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_sales_after_end
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is SalesOrderEnd
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        // A null item or holder leaves the row unchanged.
        t?.let {
            holder ?: return
            val salesOrderEnd = t as SalesOrderEnd
            holder.setText(R.id.tv_order_status, salesOrderEnd.orderStatusDesc)
            // refundSalesType 1 shows 退货退款; any other value, such as 2, shows 换货补寄.
            holder.setText(R.id.tv_sales_type, if (salesOrderEnd.refundSalesType == 1) "退货退款" else "换货补寄")
        }
    }
}
