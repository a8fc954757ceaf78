/*
 * Shows the result screen after a gift order is paid and keeps it current. initView reads the
 * order id and delivery type from the launching intent, then wires the buttons and
 * pull-to-refresh. loadData requests the order detail, which PointOrderObserve renders into the
 * views and uses to fill phoneNum, gifBoxLocation and deviceID. A refresh reloads that detail and,
 * unless the delivery type is 200 or 300, restarts the paged business list at page 1. Paging state
 * lives in mPage and totalPage, which load and bussinessObserve share.
 */
package com.sylevan.yhmalls.module_mine.pay.success

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.pay.BussinessRes
import com.sylevan.yhmalls.module_mine.pay.OrderBean
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.activity_pay_succeed.*

@Route(path = "/mine/PaySucceedActivity")
class PaySucceedActivity : BaseActivity() {

    lateinit var bussinessResAdapter: BussinessResAdapter
    // Read from the deliveryType extra; the values 200 and 300 make a refresh skip reloading the
    // business list.
    var mDeliveryType: Int = 0
    val paySuccessVM: PaySuccessVM = PaySuccessVM()
    var orderId: String = ""
    // Page requested by load; refresh resets it to 1 and load more increments it before loading,
    // and bussinessObserve uses it to decide between replacing and appending.
    var mPage: Int = 1
    // Page count from the last list response; load more stops once mPage is greater than it.
    var totalPage = 1

    var gifBoxLocation: String? = ""
    // Filled from the order detail's contact field, so it stays empty until the first detail
    // arrives and the call button only shows a toast before then.
    var phoneNum: String? = ""
    var deviceID: String? = ""


    override fun contentViewId(): Int {
        return R.layout.activity_pay_succeed
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_continue_exchange.setOnClickListener(ClickProxy(this))
        tv_check_order.setOnClickListener(ClickProxy(this))
        tv_pay_succeed_call_shop.setOnClickListener(ClickProxy(this))
        // The intent must carry extras: with none, the safe call gives null and !! throws, while a
        // missing key only yields the default.
        this.orderId = intent.extras?.getString("OrderId", "")!!
        this.mDeliveryType = intent.extras?.getInt("deliveryType", 0)!!

        smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Exceptions from either request are swallowed so that finishRefresh below still
                // runs and the refresh indicator stops.
                try {
                    loadData()
                    if (mDeliveryType == 200 || mDeliveryType == 300) {

                    } else {
                        mPage = 1
                        load()
                    }
                } catch (e: Exception) {
                }

                smartRefresh.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (mPage > totalPage) {
                    smartRefresh.finishLoadMoreWithNoMoreData()
                    return
                }
                mPage++
                load()
                smartRefresh.finishLoadMore()
            }

        })
        // Load more is disabled here, so only pull-to-refresh reaches the listener unless load
        // more is enabled again.
        smartRefresh.setEnableLoadMore(false)

        tv_h_x.visibility = View.GONE
        tv_continue_exchange.text = "继续兑礼"
        tv_check_order.text = "返回首页"
        tv_tip.text =
            "请在30分钟内，前往礼品柜出示取件码领取商品，超过30分钟未取将默认取消订单，支付金额将原路退还至您的账户。感谢您的支持和理解祝您购物愉快~"
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.tv_continue_exchange -> {
                finish()
            }
            R.id.tv_check_order -> {
                //返回首页
                ARouter.getInstance().build("/main/MainActivity").navigation()
                AppUtil.saveBackHome(true)
                finish()
            }
            R.id.tv_pay_succeed_call_shop -> {
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Dials only after the CALL_PHONE runtime permission is granted; a denial
                    // shows an error toast instead.
                    AndPermission.with(this).runtime().permission("android.permission.CALL_PHONE")
                        .onDenied {
                            BoxLifeToast.error("申请打电话权限失败")
                        }
                        .onGranted {
                            AppUtil.dial(phoneNum)
                        }
                        .start()
                } else {
                    BoxLifeToast.error("暂无客服")
                }
            }
        }
    }

    // Observes the postOrderDetail result for orderId with pointOrderObserve, tied to this
    // activity's lifecycle; PointOrderObserve calls back into here every 8 seconds while the order
    // is not completed.
    override fun loadData() {
        try {
            paySuccessVM.postOrderDetail(orderId).observe(this, pointOrderObserve)
        } catch (e: Exception) {

        }
    }

    fun load() {
        // Requests page mPage with 10 entries per page; bussinessObserve handles the reply.
        paySuccessVM.getRpOrderBussinessRes(orderId, 10, mPage)
            .observe(this, bussinessObserve)
    }

    /**
     * 添加中划线
     */
    fun setMiddleLine(textview: TextView?) {
        if (textview == null) {
            return
        }
        val paint = textview.paint
        // The assignment replaces every existing paint flag with strike-through plus anti-alias
        // rather than adding to the current flags.
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    // Created during construction with this activity, so the observer writes directly into its
    // views and fields.
    val pointOrderObserve: ResponseObserver<NewPointOrderDetail> =
        //获取积分礼品兑换Observer
        object : PointOrderObserve(this) {
        }

    // Fills the QR image, pickup time, address, order number and cash amount from an OrderBean; a
    // null value changes nothing.
    val orderObserve: ResponseObserver<OrderBean> =
        //获取请求订单结果Observer
        object : ResponseObserver<OrderBean>() {
            override fun value(value: OrderBean?) {
                value?.let {
                    Glide.with(BaseApplication.instance).load(it.qrCode)
                        .into(findViewById<ImageView>(R.id.iv_qr_code))
                    tv_get_time.text = "取货时间:" + it.receiveTime
                    tv_get_address.text = "取货地点:" + it.placeName + " " + it.floor + it.houseNumber
                    tv_order_num.text = "订单编号:" + it.orderNo
                    tv_order_money.text = "订单金额:"
                    tv_order_money2.text = "￥" + it.amout
                }
            }
        }


    val bussinessObserve = object : OriginResponseObserver<List<BussinessRes>>() {
        override fun value(value: BaseResponse<List<BussinessRes>>) {
            // Stored before the adapter check, so the paging bound is updated even while the
            // adapter is not yet set.
            totalPage = value.page
            if (!::bussinessResAdapter.isInitialized) return
            val result = value.result
            result?.let {
                // Page 1 replaces the list and later pages append to it; a null result leaves the
                // list unchanged.
                if (mPage == 1) {
                    bussinessResAdapter.setNewData(it)
                } else {
                    bussinessResAdapter.addData(it)
                }
            }
        }
    }

}
