/*
 * Binds refund and exchange Record rows. Each row gets a shop title chosen by platform, the goods
 * image, name and sku. It then gets a type label and a state label, chosen by which of exchangeId
 * and orderRefundId are present. The two TextView fields are reassigned on every convert before
 * setExchangeState or setRefundState write to them, so those helpers are only valid when called
 * inside convert.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.points.Record

class BackOrderAdapter(data: MutableList<Record>?) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.layout_back_order_item, data) {
    /**
     * Points at the state label of the row being bound at that moment and is overwritten for the
     * next row.
     */
    lateinit var tvBackorderState: TextView
    lateinit var tvBackOrderType: TextView

    override fun convert(helper: BaseViewHolder?, item: Record?) {
        if (helper == null || item == null) return
        // Platform 200 shows the market name plus a suffix, with a null name treated as empty.
        // Platform 400 shows fixed text. Platform 500 joins marketName and deviceNumName. For any
        // other platform the view keeps whatever text it already had.
        if (item.platform == 200) {
            helper.setText(R.id.tv_gift_box_name, (item.marketName ?: "") + "会员中心")
        } else if (item.platform == 400) {
            helper.setText(R.id.tv_gift_box_name, "星河积分商城")
        } else if (item.platform == 500) {
            helper.setText(R.id.tv_gift_box_name, item.marketName + item.deviceNumName)

        }
        // The image URL is the fixed host prefix plus goodsImg.
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            "https://img.shop.example/" + item.goodsImg,
            helper.getView(R.id.iv_backorder_goods_img) as ImageView
        )
        helper.setText(R.id.tv_backorder_goods_name, item.goodsName)
        helper.setText(R.id.tv_backorder_goods_model, item.sku)
        tvBackOrderType = helper.getView(R.id.tv_backorder_type) as TextView
        tvBackorderState = helper.getView(R.id.tv_back_order_state) as TextView
        // Only an exchange id shows the exchange state, and only a refund id shows the refund
        // state. With neither, the type and state labels are left untouched.
        if (item.exchangeId != null && item.orderRefundId == null) {
            setExchangeState(item)
        }
        if (item.orderRefundId != null && item.exchangeId == null) {
            setRefundState(item)
        }
        if (item.orderRefundId != null && item.exchangeId != null) {
            //换货未失败时显示换货状态，否则退款未取消、未拒绝时显示退款状态
            if (item.exchangeState != 100 && item.exchangeState != -100 && item.exchangeState != -200) {
                setExchangeState(item)
            } else if (item.refundState != 101 && item.refundState != 201) {
                setRefundState(item)
            } else if (item.exchangeState != 100 && item.exchangeState != -100 && item.exchangeState != -200) {
                if (item.refundState == 101 || item.refundState == 201) {
                    setRefundState(item)
                }
            } else {
                setExchangeState(item)
            }
        }
        // Registers taps on the shop title and on the whole row for the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_gift_box_name)
        helper.addOnClickListener(R.id.rl_back_order_item)
    }

    private fun setExchangeState(item: Record?) {
        if (item == null) return
        // -200, -100 and 100 map to failed, 200/310/320/330/400 map to in progress, and 500 maps
        // to done. Any other code leaves the state text unchanged.
        tvBackOrderType.text = "换货"
        when (item.exchangeState) {
            -200, -100, 100 -> {
                tvBackorderState.text = "换货失败"
            }
            200, 310, 320, 330, 400 -> {
                tvBackorderState.text = "换货中"
            }
            500 -> {
                tvBackorderState.text = "已换货"
            }
        }
    }


    /**
     * 仅退款和退货退款的订单状态显示
     */
    private fun setRefundState(item: Record?) {
        if (item == null) return
        // This default text stays for codes not listed below. The type label is never set here, so
        // it keeps its previous text.
        tvBackorderState.text = "退货退款"
        when (item.refundState) {
            //100已申请,101已取消,200退款中,201已拒绝,300退款中,400退款中,500退款中,600:退款成功,601退款失败
            100 -> {
                tvBackorderState.text = "退款已申请"
            }
            101 -> {
                tvBackorderState.text = "退款已取消"
            }
            200, 300, 400, 500 -> {
                tvBackorderState.text = "退款中"
            }
            201 -> {
                tvBackorderState.text = "退款已拒绝"
            }
            600 -> {
                // At code 600 with state 800, the default text set above stays in place of "退款成功".
                if (item.state != 800)
                    tvBackorderState.text = "退款成功"
            }
            601 -> {
                tvBackorderState.text = "退款失败"
            }
        }
    }


}
