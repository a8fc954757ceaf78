/*
 * Fills one order-message row per Record in common_layout_order_item with title, goods name, order
 * number, goods image and time. BaseQuickAdapter calls convert for each bound row. The two views
 * it registers report taps as child clicks to whichever listener is set on the adapter, so
 * deleting and opening an order are handled there.
 */
package com.sylevan.yhmalls.common.msg.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.Record

/**
 * Description: 消息中心的订单消息适配器
 */
class OrderMsgAdapter(data: MutableList<Record>?) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.common_layout_order_item, data) {

    override fun convert(helper: BaseViewHolder?, item: Record?) {
        // Both parameters are nullable, and when either is null nothing is written, so a recycled
        // row keeps its earlier content.
        if (helper != null && item != null) {
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            tvTitle.text = item.messageName
            helper.setText(R.id.tv_sb_title, item.goodsName)
            // For example, orderId 1024 shows as 订单编号:1024.
            helper.setText(R.id.tv_sb_name, "订单编号:" + item.orderId.toString())
            // The cast assumes BaseApplication.instance has already been set; the image goes
            // straight into this row's iv_img.
            ImageLoaderManager.getInstance().load(
                BaseApplication.instance as Context, item.goodsImg,
                helper.getView<ImageView>(R.id.iv_img)
            )
            helper.setText(R.id.tv_times, item.conversionTime)
            // The tap arrives with the view id and position, which lets the listener tell delete
            // apart from opening the order on ll_item_jump.
            helper.addOnClickListener(R.id.tv_is_del)

            helper.addOnClickListener(R.id.ll_item_jump)
        }
    }
}
