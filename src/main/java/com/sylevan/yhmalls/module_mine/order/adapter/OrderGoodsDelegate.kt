/*
 * Renders an OrderDetail goods row in a multi-type list. isForViewType matches the item by type,
 * and convert loads the goods image and sets the name and model text. It then registers the row
 * for child clicks so the adapter's listener can respond.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.OrderDetail

class OrderGoodsDelegate : ItemViewDelegate<Any> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_order_goods
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is OrderDetail
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        val orderDetail = t as OrderDetail
        // goodsImg is passed to the loader unchanged, with no host prefix added, so it must
        // already be a loadable address.
        ImageLoaderManager.getInstance().load(BaseApplication.instance,
            orderDetail.goodsImg,
            holder.getImageView(R.id.sdv_icon))
        holder.setText(R.id.tv_product_title, orderDetail.goodsName)
        holder.setText(R.id.tv_size, orderDetail.model)
        // Registers the whole goods row for the adapter's child-click listener.
        holder.setOnItemChildClickListener(R.id.ll_order_child_item)
    }

}
