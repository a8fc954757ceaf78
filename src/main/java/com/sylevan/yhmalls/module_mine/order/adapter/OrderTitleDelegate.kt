/*
 * Acts as a delegate in a multi-type list, claiming only OrderTitle items and binding their order
 * number, status, optional cabinet tag and address into the title layout.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import android.view.View
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.OrderTitle

class OrderTitleDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_order_title
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is OrderTitle
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder != null && t != null) {
            val orderTitle = t as OrderTitle
            holder.setText(R.id.tv_order_no, orderTitle.orderNumber)
            holder.setText(R.id.tv_order_status, orderTitle.orderStatusDesc)

            val boxTitle = orderTitle.boxTitle
            val tv_order_type = holder.getView<TextView>(R.id.tv_order_type)
            // The tag appears only for a non-null, non-empty boxTitle; otherwise it is hidden, so
            // a recycled header does not show another order's tag.
            if (boxTitle != null && "" != boxTitle) {//陈列柜标签
                tv_order_type.visibility = View.VISIBLE
                tv_order_type.text = boxTitle
            } else {
                tv_order_type.visibility = View.GONE
            }

            // A null address becomes an empty string, which clears any earlier text in the reused
            // view.
            holder.setText(R.id.tv_order_address, orderTitle.address ?: "")


        }
    }


}
