/*
 * Shows an order confirmation screen for one goods item and stock entry passed in through the
 * launching intent, then creates the order and opens the payment screen. initView reads the ids
 * and the icon from the extras and wires the back and submit buttons. loadData asks the view model
 * to confirm the order, and detailObserve fills the views and stores the returned details. Tapping
 * submit posts a create-order request, and orderCreate routes its result to the pay activity with
 * the amount, deadline and order id.
 */
package com.sylevan.yhmalls.module_arrive_shop.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_arrive_shop.ArriveShopVM
import com.sylevan.yhmalls.module_arrive_shop.R

class OrderActivity : BaseActivity() {

    /**
     * Set only when confirmation data arrives, and the submit handler reads it.
     */
    private lateinit var orderDetialeBean: OrderDetialeBean
    private var shopVm: ArriveShopVM
    private var promoteId: Long = 0
    private var stockId: Long = 0
    private var icon: String = ""

    init {
        shopVm = ArriveShopVM()
    }

    override fun contentViewId(): Int {
        return R.layout.activity_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The "goodsId" extra becomes promoteId. getLong gives 0 for a missing key, while a null
        // extras bundle makes !! throw.
        intent.extras?.getLong("goodsId")!!.let {
            promoteId = it
        }

        intent.extras?.getLong("stockId")!!.let {
            stockId = it
        }

        // A missing "icon" key yields the given default rather than null.
        intent.extras?.getString("icon","").let {
            icon = it!!
        }

        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_order_by).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).text = "确认订单"
    }

    override fun loadData() {
        // Each emission the observer receives refills every view from the new details.
        shopVm.confirmOrder(promoteId, stockId).observe(this, detailObserve)
    }

    private val detailObserve = object : ResponseObserver<OrderDetialeBean>() {
        override fun value(value: OrderDetialeBean?) {
            value?.apply {
                orderDetialeBean = value
                // The icon comes from the intent, not from the loaded details.
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    icon,
                    findViewById<ImageView>(R.id.iv_icon)
                )
                findViewById<TextView>(R.id.tv_address).text =
                    value.shopName + " " + value.placeName + "  " + value.floor + " " + value.houseNumber
                findViewById<TextView>(R.id.tv_end_time).text =
                    DateUtils.timeStamp2yymmrr(value.expireTime.toString())
                findViewById<TextView>(R.id.tv_name).text = value.goodsName.toString()
                findViewById<TextView>(R.id.tv_model).text = value.stock.toString()
                findViewById<TextView>(R.id.tv_point_num).text = "￥" + value.originalPrice
                // The discount is the gap between the two prices: an original price of 100 and a
                // result price of 80 show 20 after the minus sign.
                findViewById<TextView>(R.id.tv_need_discount).text =
                    "-￥" + (value.originalPrice - value.resultPrice)
                findViewById<TextView>(R.id.tv_need_money).text = "￥" + value.resultPrice
                // The item count is written as a fixed single item.
                findViewById<TextView>(R.id.tv_total_size).text =
                    "合计: ￥" + value.resultPrice + " 共1件"

            }
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.tv_order_by -> {
                // Reading the order details before they have loaded throws and lands in the catch
                try {
                    orderDetialeBean?.apply {
                        // Observing with the activity as lifecycle owner ties the create callback
                        // to this screen.
                        shopVm.postOrderCreate(goodsId, stockId).observe(this@OrderActivity, orderCreate)
                    }
                } catch (e: Exception) {
                    BoxLifeToast.error("商品信息有误")
                }

            }
        }
    }

    private val orderCreate = object : ResponseObserver<OrderCreateBean>() {
        override fun value(value: OrderCreateBean?) {
            value?.apply {
                // Passes the amount, the deadline timestamp and the order id to the payment screen
                // by route path.
                ARouter.getInstance()
                    .build("/app/ToBePayActivity")
                    .withDouble("payMoney", payAmount)
                    .withLong("payTime", deadlineTime)
                    .withString("orderId", orderId)
                    .navigation()
            }
        }

        override fun netError(msg: String) {
            BoxLifeToast.info(msg)
        }

        override fun handleError(code: String, msg: String) {
            // The code and message are joined without a separator, so "E01" and "fail" show
            // "E01fail".
            BoxLifeToast.info(code + msg)
        }
    }

}
