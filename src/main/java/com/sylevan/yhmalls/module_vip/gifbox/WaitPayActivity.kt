/*
 * Shows one unpaid order and lets the user pay it again with Alipay or WeChat Pay, or cancel or
 * delete it. loadData fires three requests whose lazy observers fill the order card, the pay
 * method list and the points deduction list. The detail observer also starts the payment
 * countdown, whose end triggers one delayed reload. Pressing pay resubmits the order with the
 * chosen pay method, and againOrder hands the returned payload to aliPay or wxPay. Both pay paths
 * end in checkPayStatus, which keeps refetching the order detail until three matching answers are
 * counted, then navigates away; cancel and delete go through dialog fragments whose tags come back
 * in closed.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.MessageEvent
import com.sylevan.yhmalls.baselib.event.WxPayCancelEvent
import com.sylevan.yhmalls.baselib.event.WxPayFaileEvent
import com.sylevan.yhmalls.baselib.event.WxPaySuccessEvent
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.CancelOrderDialog
import com.sylevan.yhmalls.baselib.widget.DeleteOrderDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.baselib.widget.rcv.SpaceItemDecoration
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.sylevan.yhmalls.module_vip.alipay.PayResult
import com.sylevan.yhmalls.module_vip.bean.AgainSubmitOrder
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderResultBean
import com.sylevan.yhmalls.module_vip.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_vip.bean.MerReq
import com.sylevan.yhmalls.module_vip.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_vip.bean.OrderScoreDetailBean
import com.sylevan.yhmalls.module_vip.bean.PayTagListBean
import com.sylevan.yhmalls.module_vip.bean.WxPayMap
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/vip/WaitPayActivity")
class WaitPayActivity : BaseActivity(), ImpIntent {

    lateinit var orderId: String

    /**
     * Set only when a detail response arrives, and the pay button does nothing while it is null.
     */
    var orderDetail: NewPointOrderDetail? = null
    lateinit var goodsName: String
    lateinit var giftBoxLocation: String

    var payTagAdapter: PayTagAdapter? = null
    lateinit var orderScoreAdapter: OrderScoreAdapter

    val vipHomeVM = VIPHomeVM()
    val payTagList = mutableListOf<PayTagListBean>()
    /**
     * Index of the selected pay row; starts at -1 and is set to 0 in initView to match the
     * adapter's default selection.
     */
    var payChannel = -1
    /**
     * Pay tool type sent with a resubmitted order; replaced by the first pay tag's value when the
     * list loads, and by the tapped row's value afterwards.
     */
    var payToolType = 100
    val merReqList = mutableListOf<MerReq>()

    override fun contentViewId(): Int {
        return R.layout.activity_pay_cancel
    }

    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            orderId = it.getStringExtra("OrderId")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent receives WeChat pay events
        // only while the activity exists.
        EventBusUtils.register(this)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        //取消订单
        findViewById<TextView>(R.id.tv_waitpay_more).setOnClickListener(ClickProxy(this))
        //立即支付
        findViewById<Button>(R.id.bt_waitpay_gopay).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_order_deleted).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_point_info).setOnClickListener(ClickProxy(this))
        findViewById<RecyclerView>(R.id.rv_cash_pay_type).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        payTagAdapter = PayTagAdapter(this, payTagList)
        // Row 0 is preselected before any data arrives; payTagListObserve later fills payId and
        // payToolType from that same first entry, so the highlight and the values agree.
        payTagAdapter?.setDefSelectItem(0)
        payChannel = 0
        payTagAdapter?.setOnItemClicListener(object : PayTagAdapter.OnItemClickListener {
            override fun onItemClick(v: View, pos: Int) {
                // A tap moves the highlight and copies the row's id and tool type, which the pay
                // button sends with the resubmitted order.
                payTagAdapter?.setDefSelectItem(pos)
                payChannel = pos
                payId = payTagList[pos].id
                payToolType = payTagList[pos].payToolType
            }
        })
        findViewById<RecyclerView>(R.id.rv_cash_pay_type).addItemDecoration(SpaceItemDecoration(0,
                ScreenUtil.dip2px(this, 10f),
                findViewById<RecyclerView>(R.id.rv_cash_pay_type).layoutManager as LinearLayoutManager))
        findViewById<RecyclerView>(R.id.rv_cash_pay_type).adapter = payTagAdapter

        findViewById<RecyclerView>(R.id.rv_point_info_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Applies the collapsed state once, so the points list starts at height 0.
        changeHeight()
    }

    override fun loadData() {
        // The same lazy observer instances are reused whenever loadData runs again, for example
        // after a cancel.
        vipHomeVM.postOrderDetail(orderId).observe(this, pointOrderObserve)
        //支付方式
        vipHomeVM.getPayTagList().observe(this, payTagListObserve)
        vipHomeVM.getOrderScoreDetail(orderId).observe(this, orderScoreDetailObserve)
    }

    /**
     * Collapses the points list by setting its height to 0 rather than hiding it, so only the
     * height flips between 0 and WRAP_CONTENT while the toggle text and arrow follow the state.
     * Writing layoutParams back at the end is what makes the view lay out again with the new
     * height.
     */
    private fun changeHeight() {
        val listParams = findViewById<RecyclerView>(R.id.rv_point_info_list).layoutParams
        if (isPointInfoExpanded) {
            listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<TextView>(R.id.tv_point_info).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0)
            findViewById<TextView>(R.id.tv_point_info).text = "收起"
            findViewById<TextView>(R.id.tv_pay_info_sm).visibility = View.GONE
        } else {
            listParams.height = 0
            findViewById<TextView>(R.id.tv_point_info).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
            findViewById<TextView>(R.id.tv_point_info).text = "乐乐币抵扣明细"
            findViewById<TextView>(R.id.tv_pay_info_sm).visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.rv_point_info_list).layoutParams = listParams
    }

    private val pointOrderObserve by lazy {
        object : ResponseObserver<NewPointOrderDetail>() {
            override fun value(it: NewPointOrderDetail?) {
                it?.let {
                    // State 700 switches to the closed layout: the pay section, countdown and pay
                    // button are hidden, the delete action is shown and the more button is hidden.
                    if (it.state == 700) {
                        findViewById<RelativeLayout>(R.id.waitpay_rl_cash_pay).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_order_closed).visibility = View.VISIBLE
                        findViewById<CountdownView>(R.id.wait_pay_countdown).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_text1).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_text2).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_title).text = "交易关闭"
                        findViewById<Button>(R.id.bt_waitpay_gopay).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_order_deleted).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_waitpay_more).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_title).text = "待支付"
                        //设置倒计时
                        findViewById<CountdownView>(R.id.wait_pay_countdown).start(it.timestamp)
                        findViewById<CountdownView>(R.id.wait_pay_countdown).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                            override fun onEnd(cv: CountdownView) {
                                // reloadOrderDetail clears isReloadOrderData, and nothing here
                                // sets it back to true, so only the first countdown end schedules
                                // a reload.
                                if (isReloadOrderData) {
                                    reloadOrderDetail()
                                }
                            }
                        })
                    }
                    //platform 为 400 时显示收货地址
                    if (it.platform == 400) {
                        findViewById<RelativeLayout>(R.id.rl_wait_pay_address_info).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_wait_pay_address).text = it.mallOrderLogisticsDto.address
                        findViewById<TextView>(R.id.tv_wait_pay_consignee_name).text = it.mallOrderLogisticsDto.deliveryPerson
                        // Masks characters 3 to 6, e.g. "13812345678" becomes "138****5678". A
                        // contact shorter than 7 characters is shown unmasked.
                        val contact = it.mallOrderLogisticsDto.contact
                        val showPhone = if (contact.length >= 7) contact.replaceRange(3, 7, "****") else contact
                        findViewById<TextView>(R.id.tv_wait_pay_consignee_phone_num).text = showPhone
                    }

                    // Stored for the pay button, which needs a loaded order.
                    orderDetail = it
                    findViewById<TextView>(R.id.tv_waitpay_location_info).text = it.marketName + it.deviceName
                    ImageLoaderManager.getInstance().load(this@WaitPayActivity, it.goodsImg, findViewById<RoundedImageView>(R.id.iv_waitpay_round_icon))
                    findViewById<TextView>(R.id.tv_current_order_goods_name).text = it.goodsName
                    findViewById<TextView>(R.id.tv_sku_name).text = ""
                    findViewById<TextView>(R.id.tv_need_money).text = "¥" + MathUtils.formatDouble(it.originalPrice)
                    findViewById<TextView>(R.id.tv_order_no).text = it.id
                    findViewById<TextView>(R.id.tv_order_time).text = it.createTime
                    findViewById<TextView>(R.id.tv_sku_name).text = it.sku

                    findViewById<TextView>(R.id.tv_lelebi_deduction).text = "-¥" + it.memberDiscountAmount
                    findViewById<TextView>(R.id.tv_pay_price).text = "¥" + MathUtils.formatDouble(it.oughtToAmount)
                    findViewById<TextView>(R.id.tv_pay_lelebi).text = "-" + it.integralValue + "乐乐币"
                    // With no points used, the deduction toggle, its explanation and the list are
                    // hidden.
                    if (it.integralValue == 0) {
                        findViewById<TextView>(R.id.tv_pay_info_sm).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_point_info_list).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_point_info).visibility = View.GONE
                    }
                }
            }
        }
    }

    private val payTagListObserve by lazy {
        object : NewResponseObserver<List<PayTagListBean>>() {
            override fun value(it: BaseResponse<List<PayTagListBean>>) {
                // A response without data leaves the previous list and pay values unchanged.
                it.data?.let {
                    payTagList.clear()
                    payTagList.addAll(it)
                    payTagAdapter?.setDatas(payTagList)
                    // The first entry becomes the default payment, matching row 0 preselected in
                    // initView.
                    payId = payTagList[0].id
                    payToolType = payTagList[0].payToolType
                }
            }
        }
    }

    private val orderScoreDetailObserve by lazy {
        object : NewResponseObserver<List<OrderScoreDetailBean>>() {
            override fun value(it: BaseResponse<List<OrderScoreDetailBean>>) {
                // A new adapter is created per response and replaces the previous one; a response
                // without data leaves the list as it was.
                it.data?.let {
                    orderScoreAdapter = OrderScoreAdapter(this@WaitPayActivity, it)
                    findViewById<RecyclerView>(R.id.rv_point_info_list).adapter = orderScoreAdapter
                }
            }
        }
    }

    /**
     * 再次下单（客户更换支付方式）
     */
    val againOrder by lazy {
        object : NewResponseObserver<CashSubmitOrderResultBean>() {
            override fun value(it: BaseResponse<CashSubmitOrderResultBean>) {
                it.data?.let {
                    // The branch uses the pay tool type returned by the server, not the local
                    // payToolType.
                    if (it.payToolType == 100) {
                        // 支付
                        aliPay(it.aliPayStr)
                    } else {
                        // The new order id is saved in MMKV under orderId before WeChat Pay
                        // starts, and it is also passed as extData of the request.
                        MMKV.defaultMMKV().encode("orderId", it.id)
                        wxPay(it.wxPayMap, it.id)
                    }
                }
            }

            /**
             * Errors from the resubmission are only shown as a toast, and no pay flow starts.
             */
            override fun onError(msg: String?) {
                BoxLifeToast.info(msg)
            }
        }
    }


    /**
     * 是否重新加载订单
     */
    var isReloadOrderData = true

    /**
     * Clears the flag first so a later countdown end cannot schedule another reload, then
     * refetches the detail after 10 * 1000 ms = 10 seconds through the button view's handler.
     */
    fun reloadOrderDetail() {
        isReloadOrderData = false
        findViewById<Button>(R.id.bt_waitpay_gopay).postDelayed(Runnable {
            vipHomeVM.postOrderDetail(orderId).observe(this, pointOrderObserve)
        }, 10 * 1000)
    }

    /**
     * Drives the loop started by checkPayStatus. An answer with cashStatus or state 200 increments
     * paycount, and one with 100 increments payFailedCount. Any response that does not reach 3
     * calls checkPayStatus again, so requests repeat back to back. For example, answers 200, 100,
     * 200, 200 bring paycount to 3 on the fourth response and open the success page, while answers
     * with other values count nothing and just loop.
     */
    private val orderDetailObserve by lazy {
        object : NewResponseObserver<NewPointOrderDetail>() {
            override fun value(it: BaseResponse<NewPointOrderDetail>) {
                it.data?.let {
                    if (it.cashStatus == 200 || it.state == 200) {
                        paycount++
                        if (paycount == 3) {
                            // Opens the success route with deliveryType 300, hides the loading
                            // shown by checkPayStatus and finishes; the return skips the next
                            // check.
                            ARouter.getInstance().build("/mine/PaySucceedActivity")
                                    .withString("OrderId", orderId)
                                    .withInt("deliveryType", 300)
                                    .navigation()
                            closeLoading()
                            finish()
                            return
                        }
                    } else if (it.cashStatus == 100 || it.state == 100) {
                        payFailedCount++
                        if (payFailedCount == 3) {
                            ARouter.getInstance().build("/mine/HomePointsOrderActivity").navigation()
                            closeLoading()
                            finish()
                            return
                        }
                    }
                    checkPayStatus()
                }
            }
        }
    }
    /**
     * Both counters live on the activity and are not reset in this code, so counts from an earlier
     * pay attempt carry into a later one.
     */
    var paycount = 0
    var payFailedCount = 0


    override fun onClickEvent(it: View) {
        when (it.id) {
            R.id.header_left -> {
                finish()
            }
            //取消订单
            R.id.tv_waitpay_more -> {
                // Builds a fresh popup on each tap, 95 x 42 dp, shown 50dp above the more button's
                // screen position. Tapping its content opens the cancel dialog, and because it is
                // focusable and outside-touchable with a background, outside taps or back dismiss
                // it.
                val window = PopupWindow(this)
                val view = View.inflate(this, R.layout.vip_wait_pay_more_layout, null)
                window.contentView = view
                window.setBackgroundDrawable(getDrawable(R.drawable.wait_pay_more_popuwindow_back))
                window.width = ScreenUtil.dip2px(this, 95f)
                window.height = ScreenUtil.dip2px(this, 42f)
                window.elevation = 3f
                val intArray = IntArray(2)
                findViewById<TextView>(R.id.tv_waitpay_more).getLocationOnScreen(intArray)
                window.isOutsideTouchable = true
                window.isFocusable = true
                window.contentView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showCancelOrderDialog()
                    }
                })
                window.showAtLocation(findViewById<TextView>(R.id.tv_waitpay_more),
                        Gravity.NO_GRAVITY, intArray[0], intArray[1] - ScreenUtil.dip2px(this, 50f))
            }
            //立即支付
            R.id.bt_waitpay_gopay -> {
                // This needs the order detail loaded. payId also has to be set, either from the
                // pay tag list or a tap, or the tap does nothing.
                if (::payId.isInitialized) orderDetail?.let {
                    // The server answer goes to againOrder, which starts Alipay or WeChat Pay.
                    vipHomeVM.againSubmitOrder(AgainSubmitOrder(orderId, payId, payToolType))
                            .observe(this, againOrder)
                }
            }
            R.id.tv_order_deleted -> {
                showDeletedOrderDialog()
            }
            R.id.tv_point_info -> {
                // Flips the flag and reapplies the points list height.
                isPointInfoExpanded = !isPointInfoExpanded
                changeHeight()
            }
        }
    }

    private var isPointInfoExpanded = false

    /**
     * 支付后查询订单状态
     */
    fun checkPayStatus() {
        // Each call observes a new detail request with the same orderDetailObserve and shows the
        // loading view. orderDetailObserve calls back into here until a counter reaches 3, and
        // only its exiting branches close the loading.
        vipHomeVM.postOrderDetail(orderId).observe(this, orderDetailObserve)
        showLoading()
    }

    private val cancelOrderObserve by lazy {
        object : NewResponseObserver<Boolean>() {
            override fun value(it: BaseResponse<Boolean>) {
                // Only a data value of true counts as cancelled; loadData then refetches all three
                // requests so the page reflects the new order state.
                if (it.data == true) {
                    BoxLifeToast.info("订单已取消")
                    loadData()
                }
            }
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so Handler() binds to the main
     * looper and handleMessage runs there; it receives the Alipay result that aliPay posts with
     * what set to 1.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // The map returned by payV2 is wrapped in PayResult to read its status. Both
                    // handled statuses lead to the same status check, and any other status does
                    // nothing.
                    val map = msg.obj as Map<String, String>
                    val payResult = PayResult(map)

                    val resultStatus = payResult.getResultStatus()
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPayStatus()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        checkPayStatus()
                    }
                }
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result to mHandler instead of touching views.
     */
    fun aliPay(payInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(payInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    lateinit var payId: String
    fun wxPay(wxPayMap: WxPayMap, orderId: String) {
        // The app id is written to MMKV and read back to create the WeChat API object, so the
        // stored value is the one just received.
        MMKV.defaultMMKV().encode("wxAPPID", wxPayMap.appid)
        val iwxapi = WXAPIFactory.createWXAPI(this, MMKV.defaultMMKV().decodeString("wxAPPID"))
        val payReq = PayReq().apply {
            appId = wxPayMap.appid
            partnerId = wxPayMap.partnerid
            prepayId = wxPayMap.prepayid
            packageValue = wxPayMap.`package`
            nonceStr = wxPayMap.noncestr
            timeStamp = wxPayMap.timestamp
            sign = wxPayMap.sign
            extData = orderId//用orderId作为标志
        }
        // No result is returned here; onEvent reacts to the WeChat pay events instead.
        iwxapi.sendReq(payReq)
    }

    /**
     * Each dialog is a single instance created with the activity. The isAdded checks below stop a
     * second show of a fragment that is already added, which the fragment manager would reject.
     */
    val cancelOrderDialog = CancelOrderDialog(this)
    val deleteOrderDialog = DeleteOrderDialog(this)

    fun showCancelOrderDialog() {
        if (!cancelOrderDialog.isAdded) {
            cancelOrderDialog.show(supportFragmentManager, "cancel_order")
        }
    }

    fun showDeletedOrderDialog() {
        if (!deleteOrderDialog.isAdded) {
            deleteOrderDialog.show(supportFragmentManager, "delete_order")
        }
    }

    /**
     * Dismisses the dialog before the request, and the result lands in cancelOrderObserve.
     */
    fun cancelOrder() {
        cancelOrderDialog.dismiss()
        vipHomeVM.cancelOrder(orderId).observe(this, cancelOrderObserve)
    }

    fun deletOrder() {
        vipHomeVM.mallDelOrderById(DeleteOrderBean(orderId)).observe(this, deleteOrderObserver)
    }

    /**
     * Runs on the main thread. Success and cancel events both start the status check, so
     * orderDetailObserve's server answers decide where the page goes; failure events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event) {
            is WxPaySuccessEvent -> {
                if (event.success) {
                    checkPayStatus()
                }
            }
            is WxPayCancelEvent -> {
                if (event.cancel) {
                    checkPayStatus()
                }
            }
            is WxPayFaileEvent -> {
            }
        }
    }

    /**
     * The tags compared here are the ones passed to show in showCancelOrderDialog and
     * showDeletedOrderDialog.
     */
    override fun closed(tag: String) {
        if ("delete_order".equals(tag)) {
            deletOrder()
        } else if ("cancel_order".equals(tag)) {
            cancelOrder()
        }
    }

    /**
     * Any value, including null, counts as deleted: it shows a toast and closes the page.
     */
    val deleteOrderObserver by lazy {
        object : ResponseObserver<Any>() {
            override fun value(it: Any?) {
                BoxLifeToast.success("删除成功")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
