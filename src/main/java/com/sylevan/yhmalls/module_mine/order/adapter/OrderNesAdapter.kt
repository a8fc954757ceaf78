/*
 * Binds each MineOrderInfo to one order row in a BaseQuickAdapter list, showing the order number,
 * business address, first order line, line count, formatted creation time and status text. The
 * status text alone decides which of the two button rows is visible. Every path through convert
 * sets each text and both rows' visibility, so a recycled row never keeps an earlier order's
 * state. The registered child ids send row and button taps to the adapter's item-child click
 * listener, which the hosting screen supplies.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo

class OrderNesAdapter(
    data: MutableList<MineOrderInfo>?
) : BaseQuickAdapter<MineOrderInfo, BaseViewHolder>(R.layout.item_order_state_new, data) {
    /**
     * Nothing is bound when the holder or item is null, so such a row keeps whatever its recycled
     * view last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: MineOrderInfo?) {

        if (helper != null && item != null) {
            helper.setText(R.id.tv_order_no, item.orderNumber)
            if (item.businessInfoModel != null) {
                helper.setText(
                    R.id.tv_order_address,
                    item.businessInfoModel?.address ?: ""
                )
            } else {
                helper.setText(R.id.tv_order_address, "")
            }
            // With an empty orderDetail, the image, title, size, prices and count are cleared, so
            // a recycled row does not keep the previous order's values.
            if (item.orderDetail.isNotEmpty()) {
                // Only the first order line supplies the picture, name, model and price, even when
                // the order has several lines.
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance as Context,
                    item.orderDetail[0].goodsImg,
                    helper.getView<RoundedImageView>(R.id.sdv_icon) as ImageView
                )
                helper.setText(R.id.tv_product_title, item.orderDetail[0].goodsName)
                helper.setText(R.id.tv_size, item.orderDetail[0].model)
                // The fullwidth yen sign is prefixed to the first line's discountPrice, so a
                // discountPrice of 12.5 shows as "￥12.5" here and in tv_price.
                helper.setText(R.id.tv_price_txt, "\uFFE5" + item.orderDetail[0].discountPrice)
                // The count is the number of order lines, not a summed quantity: three entries in
                // orderDetail show as "共3件".
                helper.setText(R.id.tv_goods_count, "共" + item.orderDetail.size + "件")
                helper.setText(R.id.tv_price, "\uFFE5" + item.orderDetail[0].discountPrice)
            } else {
                helper.getView<ImageView>(R.id.sdv_icon).setImageDrawable(null)
                helper.setText(R.id.tv_product_title, "")
                helper.setText(R.id.tv_size, "")
                helper.setText(R.id.tv_price_txt, "")
                helper.setText(R.id.tv_goods_count, "")
                helper.setText(R.id.tv_price, "")
            }
            // createTime is turned into a string before DateUtils formats it, so the helper gets
            // the raw timestamp text.
            helper.setText(R.id.tv_time, DateUtils.timeStamp2Day(item.createTime.toString()))
            val llTuanOrderBtn = helper.getView<LinearLayout>(R.id.ll_sell_state)
            val llOrderBtn = helper.getView<LinearLayout>(R.id.ll_sell_is_pay)
            helper.setText(R.id.tv_order_status, item.orderStatusDesc)
            // The pay row is reset to hidden first, so only the "待支付" branch below can make it
            // visible.
            llOrderBtn.visibility = View.GONE
            // The button rows are picked by exact match on the status text. Text outside this list
            // hides both rows. The listed non-payment statuses only show ll_sell_state and hide
            // ll_sell_is_pay.
            when (item.orderStatusDesc) {
                "待支付" -> {
                    llTuanOrderBtn.visibility = View.GONE
                    llOrderBtn.visibility = View.VISIBLE
                }
                "已提货" -> llTuanOrderBtn.visibility = View.VISIBLE
                "已完成" -> llTuanOrderBtn.visibility = View.VISIBLE
                "处理中" -> llTuanOrderBtn.visibility = View.VISIBLE
                "待换货" -> llTuanOrderBtn.visibility = View.VISIBLE
                "拒绝售后" -> llTuanOrderBtn.visibility = View.VISIBLE
                "售后关闭" -> llTuanOrderBtn.visibility = View.VISIBLE
                "待提货" -> llTuanOrderBtn.visibility = View.VISIBLE
                else -> {
                    llOrderBtn.visibility = View.GONE
                    llTuanOrderBtn.visibility = View.GONE
                }
            }
            // These ids only route taps to the adapter's child click callback; which action each
            // one triggers is decided by the caller's listener.
            helper.addOnClickListener(R.id.ll_order_child_item)
            helper.addOnClickListener(R.id.tv_shenqingtuikuan)
            helper.addOnClickListener(R.id.tv_tihuopingzheng)
            helper.addOnClickListener(R.id.tv_cancel_order)
            helper.addOnClickListener(R.id.tv_go_to_pay)
        }
    }
}
