/*
 * Lets the user choose between returning an order for a refund and exchanging it. loadData
 * requests the order detail using the id from the intent extras. The observer keeps that detail in
 * orderDetail, fills the product views and may hide the return entry. A click on either entry
 * passes the detail as a Serializable extra to the matching activity and closes this screen.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

import java.io.Serializable

class RequestOrderAfterMarket : BaseActivity() {
    /**
     * Set only by the detail observer; onClickEvent checks isInitialized before any use, because
     * reading it earlier would throw.
     */
    private lateinit var orderDetail: NewPointOrderDetail
    private var pointVm:PointVm= PointVm()
    private var orderId:String = ""
    private val orderDetailobserver:NewResponseObserver<NewPointOrderDetail> = object :NewResponseObserver<NewPointOrderDetail>(){
        override fun value(value: BaseResponse<NewPointOrderDetail>) {
            value.data?.apply {
                orderDetail = this
                // Looks up each view again on every response. marketName and deviceNumName are
                // joined with nulls replaced by empty text, so "A" and null give "A".
                ImageLoaderManager.getInstance().load(BaseApplication.instance,this.goodsImg,findViewById<RoundedImageView>(R.id.iv_round_icon))
                findViewById<TextView>(R.id.tv_giftbox_location_info).text = "${this.marketName?:""}${this.deviceNumName?:""}"
                findViewById<TextView>(R.id.tv_current_order_goods_name).text = this.goodsName
                findViewById<TextView>(R.id.tv_sku_name).text = this.sku?:""
                // Hiding is one-way: no later response makes the row visible again.
                if (this.payType==300 || !this.orderRefundFlag){//支付类型为300或不支持退款时隐藏退货退款入口
                    findViewById<RelativeLayout>(R.id.rl_return_goods_and_money).visibility = View.GONE
                }
            }
        }

    }

    override fun contentViewId(): Int {
        return R.layout.activity_after_market
    }

    override fun initView(savedInstanceState:Bundle?) {
        // Falls back to an empty id when the "orderId" extra is absent, and loadData still sends
        // the detail request with that empty id.
        orderId = intent.extras?.getString("orderId","")!!

        findViewById<TextView>(R.id.tv_title).text = "选择服务类型"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_return_goods_and_money).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_exchange_goods).setOnClickListener(ClickProxy(this))

    }

    override fun loadData() {
        pointVm.postOrderDetail(orderId).observe(this,orderDetailobserver)
    }


    override fun onClickEvent(view: View) {
        // Until the detail has loaded, every click except back is ignored, so neither entry can
        // launch without a detail to pass.
        if (view.id != R.id.header_left && !::orderDetail.isInitialized) return
        when(view.id){
            R.id.header_left->{
                finish()
            }
            R.id.rl_return_goods_and_money->{//退货
                startActivity(
                    Intent(
                        this,
                        ReturnGoodsMoneyAcitivity::class.java
                    ).putExtra("orderDetail", orderDetail as Serializable)
                )
                // Finishing this chooser removes it from the back stack, so going back from the
                // next screen skips it.
                finish()
            }
            R.id.rl_exchange_goods->{//换货
                startActivity(
                    Intent(
                        this,
                        ApplyChangeGoodsActivity::class.java
                    ).putExtra("orderDetail", orderDetail as Serializable)
                )
                finish()
            }
        }
    }
}
