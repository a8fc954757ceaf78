/*
 * Acts as a delegate in a multi-type list, claiming only SalesOrderTitle items and putting their
 * order number into the sales title layout.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.SalesOrderTitle

class SalesTitleDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_sales_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is SalesOrderTitle
    }

    /**
     * Only the order number is bound, and nothing is done when the holder or item is null.
     */
    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder != null && t != null) {
            val orderTitle = t as SalesOrderTitle
            holder.setText(R.id.tv_order_no, orderTitle.orderNumber)
        }
    }
}
