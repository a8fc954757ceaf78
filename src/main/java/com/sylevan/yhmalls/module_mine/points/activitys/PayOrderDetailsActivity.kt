/*
 * Shows the detail page of one points-mall order whose id arrives in the "orderId" extra. initView
 * wires the buttons and the collapsed deduction list, and every onResume calls reloadData, which
 * asks PointVm for the order detail and its deduction entries. The detail observer stores the
 * result in payOrder and sets texts and visibility from state, payType, deliveryType and platform.
 * Click handlers read payOrder to open after-sale, invoice, logistics and pickup screens, confirm
 * receipt, dial the shop, or show the delete dialog. Dialog results come back through closed(tag),
 * which sends the delete or cancel request.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.CancelOrderDialog
import com.sylevan.yhmalls.baselib.widget.DeleteOrderDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean
import com.sylevan.yhmalls.module_mine.order.normal.bill.OpenBillActivity
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestAfterMarketSuccessActivity
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestOrderAfterMarket
import com.sylevan.yhmalls.module_mine.points.adapter.AutoPayTypeAdapter
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_mine.points.bean.OrderIdBean
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.yanzhenjie.permission.AndPermission

/**
 * 积分商城 订单详情
 */
@Route(path = "/mine/PayOrderDetailsActivity")
class PayOrderDetailsActivity : BaseActivity(), ImpIntent {
    /**
     * Toggled by each tap on tv_point_info; changeHeight reads it to size the deduction list.
     */
    private var isPointInfoExpanded = false
    /**
     * Set only when the detail response delivers a non-null order. Every click branch reads it, so
     * a tap before the first response arrives hits an uninitialised property; the branches wrapped
     * in try swallow that, the others check isInitialized first.
     */
    private lateinit var payOrder: NewPointOrderDetail
    /**
     * Constructed directly, so each activity instance has its own PointVm. Every request returns a
     * LiveData that is observed with this activity as lifecycle owner.
     */
    private var pointVm = PointVm()
    /**
     * The order id taken from the "orderId" extra. It is the key for the detail, deduction, delete
     * and cancel requests, and it is empty if the extra is missing.
     */
    private var order = ""
    /**
     * Read from the "exchangeId" extra next to orderId, with an empty default.
     */
    private var exchangeId = ""
    override fun contentViewId(): Int = R.layout.activity_point_pay_order_detaile

    /**
     * bundle!! throws if the activity starts with no extras at all, while missing keys fall back
     * to "". The adapter used here is a property initialised at construction, so it already exists
     * when initView runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        order = bundle!!.getString("orderId", "")
        exchangeId = bundle.getString("exchangeId", "")
        findViewById<ImageView>(R.id.header_left).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_query).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_pz).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_point_cancel).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_point_shenqingtuikuan).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_point_to_pay).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_point_get_goods_code).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_call_shop).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_point_delete_order).setOnClickListener(
                ClickProxy(this))
        // The one listener here without a ClickProxy wrapper; it passes the activity itself.
        findViewById<TextView>(R.id.tv_point_info).setOnClickListener(
                this)
        findViewById<TextView>(R.id.tv_order_detail_open_bill).setOnClickListener(
                ClickProxy(this))
        findViewById<LinearLayout>(R.id.rl_to_story).setOnClickListener(
                ClickProxy(this))
        findViewById<TextView>(R.id.tv_more).setOnClickListener(
                ClickProxy(this))

        // The list is created collapsed: isPointInfoExpanded starts false, so changeHeight() gives
        // it height 0 until tv_point_info is tapped.
        findViewById<RecyclerView>(R.id.rv_point_info_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_point_info_list).adapter = autoPayTypeAdapter
        changeHeight()
    }

    /**
     * Dispatches on view id. Branches that read payOrder either return early when it is not
     * initialised or run inside try, because payOrder exists only after the first detail response.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            // After-sale entry point. Only platforms 500 and 400 do anything, and any other
            // platform value ignores the tap. Example: platform 400 with jumpStatus 0 and state
            // 500 opens RequestOrderAfterMarket for the order id.
            R.id.tv_point_cancel -> {
                if (!::payOrder.isInitialized) return
                // For platform 500, jumpStatus picks the action. 100 opens the after-sale form,
                // 200 opens the existing after-sale result, 300 and 400 show the in-progress
                // toast, and 700 shows the expired toast. Any other value does nothing.
                if (payOrder.platform == 500) {
                    when (payOrder.jumpStatus) {
                        100 -> {
                            //可以申请售后
                            val intent = Intent(this, RequestOrderAfterMarket::class.java)
                            intent.putExtra("orderId", payOrder.id)
                            startActivity(intent)
                        }
                        // A refund record wins over an exchange. If orderRefundId is present and
                        // refundState is neither 101 nor 201, the result screen opens with type 1
                        // and the method returns. Otherwise an exchange in any state except 100,
                        // -100 or -200 opens it with type 2. Example: refundState 101 with
                        // exchangeState 300 opens type 2. If neither condition holds, nothing
                        // opens.
                        200 -> {
                            if (payOrder.orderRefundId != null){
                                if (payOrder.refundState != 101 && payOrder.refundState != 201){
                                    val intent = Intent(this, RequestAfterMarketSuccessActivity::class.java)
                                    intent.putExtra("type", 1)
                                    intent.putExtra("orderId", payOrder.id)
                                    startActivity(intent)
                                    return
                                }
                            }
                            if (payOrder.exchangeId != null){
                                if (payOrder.exchangeState != 100 && payOrder.exchangeState != -100 && payOrder.exchangeState != -200){
                                    val intent = Intent(this, RequestAfterMarketSuccessActivity::class.java)
                                    intent.putExtra("type", 2)
                                    intent.putExtra("orderId", payOrder.id)
                                    startActivity(intent)
                                }
                            }
                        }
                        300 -> {
                            //售后中
                            BoxLifeToast.info("售后处理中，请耐心等待")
                        }
                        400 -> {
                            //售后中
                            BoxLifeToast.info("售后处理中，请耐心等待")
                        }
                        700 -> {
                            //已过售后时间
                            BoxLifeToast.info("已超过售后时间")
                        }
                    }
                }else{
                    // For platform 400, jumpStatus 0 means the order state decides. Only states
                    // 400, 500 and 600 open the after-sale form; other states ignore the tap.
                    if (payOrder.platform == 400){
                        if (payOrder.jumpStatus == 0){
                            if (payOrder.state == 400 || payOrder.state == 500 || payOrder.state == 600){
                                val intent = Intent(this, RequestOrderAfterMarket::class.java)
                                intent.putExtra("orderId", payOrder.id)
                                startActivity(intent)
                            }
                        }else{
                            when (payOrder.jumpStatus) {
                                100 -> {
                                    //可以申请售后
                                    val intent = Intent(this, RequestOrderAfterMarket::class.java)
                                    intent.putExtra("orderId", payOrder.id)
                                    startActivity(intent)
                                }
                                // For platform 400, status 200 opens the result screen as type 2
                                // directly, without the refund and exchange checks used for
                                // platform 500.
                                200 -> {
                                    val intent = Intent(this, RequestAfterMarketSuccessActivity::class.java)
                                    intent.putExtra("type", 2)
                                    intent.putExtra("orderId", payOrder.id)
                                    startActivity(intent)
                                }
                                300 -> {
                                    //售后中
                                    BoxLifeToast.info("售后处理中，请耐心等待")
                                }
                                400 -> {
                                    //售后中
                                    BoxLifeToast.info("售后处理中，请耐心等待")
                                }
                                700 -> {
                                    //已过售后时间
                                    BoxLifeToast.info("已超过售后时间")
                                }
                            }
                        }
                    }
                }

            }
            // Confirm receipt. The loading indicator shows before the request. On a delivered
            // value the toast shows and the screen finishes, and onCompleted hides the indicator.
            R.id.tv_point_to_pay -> try {
                //确认收货
                showLoading("确认中...")
                pointVm.gotGoods(OrderIdBean(payOrder.id)).observe(this, object : ResponseObserver<Any>() {
                    override fun value(value: Any?) {
                        BoxLifeToast.success("确认收货")
                        finish()
                    }

                    override fun onCompleted() {
                        closeLoading()
                    }
                })
            } catch (e: Exception) {
            }
            // Opens the pickup-code screen through the ARouter path, passing the order id under
            // "key" together with the order's deliveryType.
            R.id.tv_point_get_goods_code -> try {
                //提货码
                if (payOrder != null){
                    ARouter.getInstance().build("/mine/GoodsStockDetailActivity")
                            .withString("key", payOrder.id)
                            .withInt("deliveryType", payOrder.deliveryType)
                            .navigation()
                }
            } catch (e: Exception) {
            }
            // The number to dial depends on the platform: 500 uses deviceTel and 400 uses
            // marketTel, while other platforms do nothing. A null number shows a toast without
            // asking for permission. Otherwise the runtime CALL_PHONE permission is requested, and
            // dialing happens only in the granted callback.
            R.id.tv_call_shop -> try {
                if (payOrder != null){
                    if (payOrder.platform == 500){
                        if (payOrder.deviceTel != null){
                            AndPermission.with(this)
                                    .runtime()
                                    .permission("android.permission.CALL_PHONE")
                                    .onDenied { BoxLifeToast.error("申请打电话权限失败") }
                                    .onGranted { AppUtil.dial(payOrder.deviceTel) }
                                    .start()
                        }else{
                            BoxLifeToast.info("暂无客服电话")
                        }
                    }else if (payOrder.platform == 400){
                        if (payOrder.marketTel != null){
                            AndPermission.with(this)
                                    .runtime()
                                    .permission("android.permission.CALL_PHONE")
                                    .onDenied { BoxLifeToast.error("申请打电话权限失败") }
                                    .onGranted { AppUtil.dial(payOrder.marketTel) }
                                    .start()
                        }else{
                            BoxLifeToast.info("暂无客服电话")
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // A DialogFragment that is already added throws IllegalStateException when shown
            // again. If it is still attached, it is removed synchronously with commitNow before
            // show. closed() maps the tag "delete_order" to the delete request.
            R.id.tv_point_delete_order -> {
                //删除订单
                if (deleteOrderDialog.isAdded){
                    supportFragmentManager.beginTransaction().remove(deleteOrderDialog).commitNow()
                }
                deleteOrderDialog.show(supportFragmentManager, "delete_order_dialog")
            }
            R.id.tv_point_info -> {
                isPointInfoExpanded = !isPointInfoExpanded
                changeHeight()
            }
            // Passes the invoice screen the order id, oughtToAmount as a string, the invoice
            // display flag and the goods image. isBillSuccess is true only when invoice equals 1,
            // and every other value sends false.
            R.id.tv_order_detail_open_bill -> {
                if (!::payOrder.isInitialized) return
                val intentBill = Intent(this, OpenBillActivity::class.java)
                intentBill.putExtra("orderId", payOrder.id)
                intentBill.putExtra("billAccount", payOrder.oughtToAmount.toString())
                intentBill.putExtra("invoiceShowInfoFlag", payOrder.invoiceShowInfoFlag)
                intentBill.putExtra("imgUrl", payOrder.goodsImg)
                if (payOrder.invoice == 1) {
                    intentBill.putExtra("isBillSuccess", true)
                }else{
                    intentBill.putExtra("isBillSuccess", false)
                }
                startActivity(intentBill)
            }
            // Opens the logistics detail with only the order id in the bundle.
            R.id.rl_to_story -> {
                if (!::payOrder.isInitialized) return
                val bundleTrance = Bundle()
                bundleTrance.putString("orderId", payOrder.id)
                startActivity(bundleTrance, LogisticsDetailActivity::class.java)
            }
            // Builds a new PopupWindow on every tap, 95 by 42 dp. It sits at tv_more's screen x
            // and 50 dp above tv_more's top edge. Example: if dip2px(50) gives 150 px and
            // tv_more's top is at y 1800, the popup's top is at y 1650. Tapping its content closes
            // it and opens the delete dialog with the same remove-then-show step as the delete
            // button.
            R.id.tv_more -> {
                val context: Context = this

                val window = PopupWindow(context)
                //设置Content
                window.contentView = View.inflate(context, R.layout.order_list_more_layout, null)
                window.setBackgroundDrawable(getDrawable(R.drawable.wait_pay_more_popuwindow_back))
                //设置大小
                window.width = ScreenUtil.dip2px(context, 95f)
                window.height = ScreenUtil.dip2px(context, 42f)
                window.elevation = 3f
                //设置显示位置
                val location = IntArray(2)
                findViewById<TextView>(R.id.tv_more).getLocationOnScreen(location)

                //设置可以获取焦点
                window.isOutsideTouchable = true
                window.isFocusable = true
                window.contentView.setOnClickListener { //删除订单
                    window.dismiss()
                    if (deleteOrderDialog.isAdded){
                        supportFragmentManager.beginTransaction().remove(deleteOrderDialog).commitNow()
                    }
                    deleteOrderDialog.show(supportFragmentManager, "delete_order_dialog")
                }
                window.showAtLocation(findViewById<TextView>(R.id.tv_more), Gravity.NO_GRAVITY,
                        location[0],
                        location[1] - ScreenUtil.dip2px(context, 50f))

            }
        }
    }
    /**
     * One instance is created at construction and reused for the whole lifetime. The isAdded
     * checks in the delete paths depend on it being the same object each time.
     */
    val deleteOrderDialog = DeleteOrderDialog((this))
    /**
     * Starts with no data; pointInfoObserver fills it once the deduction entries arrive.
     */
    val autoPayTypeAdapter = AutoPayTypeAdapter(null)

    /**
     * Shows the cancel dialog only when it is not already added. Unlike the delete paths, an
     * attached instance is left as it is and not shown again.
     */
    fun showCancelOrderDialog() {
        if (!cancelOrderDialog.isAdded) {
            cancelOrderDialog.show(supportFragmentManager, "cancel_order")
        }
    }
    /**
     * Declared after the method that uses it, but property initialisers run at construction, so it
     * exists before any call.
     */
    val cancelOrderDialog = CancelOrderDialog(this)

    /**
     * Collapses by setting height 0 rather than changing visibility, and expands with
     * WRAP_CONTENT. The arrow icon and the label swap to match, and tv_pay_info_sm is hidden in
     * both states. Changing params alone does not relayout the view, so the params are assigned
     * back with setLayoutParams at the end.
     */
    private fun changeHeight() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_point_info_list)
        val params: ViewGroup.LayoutParams = recyclerView.getLayoutParams()
        if (isPointInfoExpanded) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<TextView>(R.id.tv_point_info).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0)
            findViewById<TextView>(R.id.tv_point_info).setText("收起")
            findViewById<TextView>(R.id.tv_pay_info_sm).setVisibility(View.GONE)
        } else {
            params.height = 0
            findViewById<TextView>(R.id.tv_point_info).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
            findViewById<TextView>(R.id.tv_point_info).setText("乐乐币抵扣明细")
            findViewById<TextView>(R.id.tv_pay_info_sm).setVisibility(View.GONE)
        }
        findViewById<RecyclerView>(R.id.rv_point_info_list).setLayoutParams(params)
    }


    /**
     * A null list leaves the adapter's previous entries in place. A non-null list calls
     * setIsShow(false) before replacing the data.
     */
    private val pointInfoObserver: ResponseObserver<List<ScoreOrderManualBean>> = object : ResponseObserver<List<ScoreOrderManualBean>>() {
        override fun value(value: List<ScoreOrderManualBean>?) {
            if (value != null) {
                autoPayTypeAdapter.setIsShow(false)
                autoPayTypeAdapter.setNewData(value)
            }
        }
    }

    /**
     * Binds the detail response. payOrder is stored first, so the click handlers see the new
     * order. Each call changes only the views its branches touch, so visibility set by an earlier
     * reload stays unless a later branch sets it again. Blocks run in order: price by payType,
     * common fields, buttons by state, delivery type, platform, and finally the state 2000
     * overrides.
     */
    private val observer: ResponseObserver<NewPointOrderDetail> = object : ResponseObserver<NewPointOrderDetail>() {
        override fun value(value: NewPointOrderDetail?) {
            if (value != null) {
                payOrder = value
                // The image URL is a fixed prefix followed by goodsImg, loaded with the
                // application context.
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                        "https://img.shop.example/" + value.goodsImg,
                    findViewById<ImageView>(R.id.iv_icon))
                findViewById<TextView>(R.id.tv_name).setText(value.goodsName.toString())
                findViewById<TextView>(R.id.tv_model).setText(if (value.sku == null) "" else value.sku)
                // payType picks the price rows. 100 shows the price and the points needed. 200
                // hides fl_temp2 and shows only the price. 300 shows both and hides the pay-price
                // and deduction rows. The unit label depends on platform. Example: integralValue
                // 120 on platform 500 reads "120 乐乐币", and on platform 200 reads "120 积分". Other
                // payType values leave these rows unset.
                if (value.payType == 100) {
                    findViewById<TextView>(R.id.tv_point_num).setText("￥" + MathUtils.formatDouble(value.originalPrice))
                    findViewById<TextView>(R.id.tv_need_point).setText(value.integralValue.toString() +" "+ if (value.platform == 400 || value.platform == 500) "乐乐币" else "积分")
                } else if (value.payType == 200) {
                    findViewById<FrameLayout>(R.id.fl_temp2).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_point_num).setText("￥" + MathUtils.formatDouble(value.originalPrice))
                } else if (value.payType == 300) {
                    findViewById<TextView>(R.id.tv_point_num).setText("￥" + MathUtils.formatDouble(value.originalPrice))
                    findViewById<TextView>(R.id.tv_need_point).setText(value.integralValue.toString() +" "+ if (value.platform == 400 || value.platform == 500) "乐乐币" else "积分")
                    findViewById<RelativeLayout>(R.id.rl_pay_price).setVisibility(View.GONE)
                    findViewById<RelativeLayout>(R.id.rl_lelebi_deduction).setVisibility(View.GONE)
                }
                findViewById<TextView>(R.id.tv_order_no).setText(value.id.toString())
                findViewById<TextView>(R.id.tv_order_time).setText(value.createTime.toString())
                findViewById<TextView>(R.id.tv_order_num).setText(value.createTime.toString())
                findViewById<TextView>(R.id.tv_numb).setText("合计:" + value.platformIntegralValue + "积分" + " 共1件")
                findViewById<TextView>(R.id.tv_goods_numbs).setText("数量:" + value.goodsNum)
                findViewById<TextView>(R.id.tv_order_id).setText("订单编号:" + value.id)
                findViewById<TextView>(R.id.tv_lelebi_deduction).setText("-¥" + value.memberDiscountAmount)
                findViewById<TextView>(R.id.tv_pay_price).setText("¥" + value.oughtToAmount)
                findViewById<TextView>(R.id.tv_pay_lelebi).setText("-" + value.integralValue + "乐乐币")
                // payType 300 or a null payToolType gives the points label. For the rest,
                // payToolType 100 shows the Alipay label and any other value shows the WeChat
                // label.
                if (value.payType == 300) {
                    findViewById<TextView>(R.id.tv_pay_type).setText("乐乐币支付")
                } else {
                    if (value.payToolType == null) {
                        findViewById<TextView>(R.id.tv_pay_type).setText("乐乐币支付")
                    } else {
                        findViewById<TextView>(R.id.tv_pay_type).setText(if (value.payToolType == 100) "支付宝支付" else "微信支付")
                    }
                }
                findViewById<TextView>(R.id.tv_go_date).setText(value.createTime.toString())
                // State picks the title, the message and the buttons. -2, -1 and 400/500/600 share
                // the completed layout, 200 is ordered, 300 is shipped and 700 is closed. Other
                // states, such as 2000, match no branch and are handled later in this method.
                when (value.state) {
                    -2 -> {
                        findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_order_state).setText("订单已签收")
                        findViewById<TextView>(R.id.tv_title).setText("已完成")
                        findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_get_goods_code).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("您的订单已完成，期待您的再次光临")
                        // The invoice button is hidden for payType 300 and otherwise follows
                        // invoiceShowFlag. The check below then reads that result back: when the
                        // invoice button shows, "更多" shows and delete is reached through its
                        // popup; otherwise delete shows directly.
                        if (value.payType == 300) {
                            findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.GONE)
                        } else {
                            if (value.invoiceShowFlag) {
                                findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.GONE)
                            }
                        }
                        if (findViewById<TextView>(R.id.tv_order_detail_open_bill).getVisibility() == View.VISIBLE) {
                            findViewById<TextView>(R.id.tv_more).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.tv_more).setText("更多")
                        } else {
                            findViewById<TextView>(R.id.tv_more).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.VISIBLE)
                        }
                    }
                    -1 -> {
                        findViewById<TextView>(R.id.tv_point_get_goods_code).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_order_state).setText("订单已签收")
                        findViewById<TextView>(R.id.tv_title).setText("已完成")
                        findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("您的订单已完成，期待您的再次光临")
                        if (value.payType == 300) {
                            findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.GONE)
                        } else {
                            if (value.invoiceShowFlag) {
                                findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.GONE)
                            }
                        }
                        if (findViewById<TextView>(R.id.tv_order_detail_open_bill).getVisibility() == View.VISIBLE) {
                            findViewById<TextView>(R.id.tv_more).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.tv_more).setText("更多")
                        } else {
                            findViewById<TextView>(R.id.tv_more).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.VISIBLE)
                        }
                    }
                    // Ordered but not shipped. shipping 100 is titled as awaiting pickup, and
                    // platforms 200 and 500 then get the pickup-ready message. shipping 200 is
                    // titled as awaiting shipment, and other shipping values leave the title
                    // unchanged.
                    200 -> {
                        findViewById<TextView>(R.id.tv_order_state).setText("商品已下单")
                        findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("商家正在积极进行备货，请您耐心等待~")
                        when (value.shipping) {
                            100 -> {
                                findViewById<TextView>(R.id.tv_title).setText("待提货")
                                if (value.platform == 200 || value.platform == 500) {
                                    findViewById<TextView>(R.id.tv_need_pay_point).setText("您的商品已兑换成功，请尽快取货~")
                                }
                            }
                            200 -> findViewById<TextView>(R.id.tv_title).setText("待发货")
                        }
                    }
                    400, 500, 600 -> {
                        findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_order_state).setText("订单已签收")
                        findViewById<TextView>(R.id.tv_title).setText("已完成")
                        findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_get_goods_code).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("您的订单已完成，期待您的再次光临")
                        if (value.payType == 300) {
                            findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.GONE)
                        } else {
                            if (value.invoiceShowFlag) {
                                findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.VISIBLE)
                            } else {
                                findViewById<TextView>(R.id.tv_order_detail_open_bill).setVisibility(View.GONE)
                            }
                        }
                        if (findViewById<TextView>(R.id.tv_order_detail_open_bill).getVisibility() == View.VISIBLE) {
                            findViewById<TextView>(R.id.tv_more).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.tv_more).setText("更多")
                        } else {
                            findViewById<TextView>(R.id.tv_more).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.VISIBLE)
                        }
                    }
                    // Shipped. The order-state text is set twice, and the second call wins with
                    // logistics name and number. Example: name X and number 123 give
                    // "平台发货:X{123}". The confirm-receipt button and tv_query appear, and the date
                    // row is hidden.
                    300 -> {
                        findViewById<TextView>(R.id.tv_order_state).setText("商品已发货")
                        findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("快递小哥真正在快马加鞭赶来，期待您的查收~")
                        findViewById<TextView>(R.id.tv_order_state).setTextColor(Color.parseColor("#69c956"))
                        findViewById<TextView>(R.id.tv_order_state).setText("平台发货:" + value.logisticsName
                                + "{" + value.logisticsNumber + "}")
                        findViewById<TextView>(R.id.tv_go_date).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_query).setVisibility(View.VISIBLE)
                        when (value.shipping) {
                            100 -> {
                                findViewById<TextView>(R.id.tv_title).setText("待提货")
                                if (value.platform == 200 || value.platform == 500) {
                                    findViewById<TextView>(R.id.tv_need_pay_point).setText("您的商品已兑换成功，请尽快取货~")
                                }
                            }
                            200 -> findViewById<TextView>(R.id.tv_title).setText("待收货")
                        }
                    }
                    // Closed order. Only delete remains usable; call shop, after-sale, confirm and
                    // pickup code are all hidden.
                    700 -> {
                        findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.tv_call_shop).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_point_get_goods_code).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_title).setText("交易关闭")
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("当前订单已关闭，如有需求重新下单")
                    }
                }
                // deliveryType 200 means store pickup, and this block runs after the state switch,
                // so it overrides it. The state row becomes the pickup-time label with
                // takeDueDateStr, and tv_query is hidden even for shipped orders. The countdown
                // starts only for state 200 on platform 500, with value.timestamp as the remaining
                // milliseconds CountdownView.start expects.
                if (value.deliveryType == 200) {
                    findViewById<TextView>(R.id.tv_get_shop_num_order).setText("提货门店")
                    findViewById<TextView>(R.id.tv_address_order).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_address_order).setText(value.marketAddress)
                    findViewById<TextView>(R.id.tv_address_model).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_order_state).setTextColor(Color.parseColor("#333333"))
                    findViewById<TextView>(R.id.tv_order_state).setText("取件时间")
                    findViewById<TextView>(R.id.tv_it_time).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_it_time).setText(value.takeDueDateStr)
                    findViewById<TextView>(R.id.tv_query).setVisibility(View.GONE)
                    if (value.state == 2000 && value.platform == 500){
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("订单已失效,如有需求请重新下单")
                    }else if (value.state == 200 && value.platform == 500){
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("距离订单失效时间")
                        findViewById<CountdownView>(R.id.sure_date_cv).setVisibility(View.VISIBLE)
                        findViewById<CountdownView>(R.id.sure_date_cv).start(value.timestamp)
                    }else if (value.state == 600){
                        findViewById<TextView>(R.id.tv_need_pay_point).setText("您的订单已完成，期待您的再次光临")
                    }
                    findViewById<TextView>(R.id.tv_go_date).setVisibility(View.GONE)
                } else {
                    // Any other delivery type hides the pickup time and the pickup-code button and
                    // shows the address model row.
                    findViewById<TextView>(R.id.tv_it_time).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_address_model).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_point_get_goods_code).setVisibility(View.GONE)
                }
                // For platform 500 this sets the market address, but the platform 500 branch below
                // sets the same view again with deviceAddress, and that later value is what shows.
                if (value.platform == 500){
                    findViewById<TextView>(R.id.tv_address_order).setText(value.marketAddress)
                }
                // Platform picks the header and address rows. 200 shows the market name as title
                // and address, 400 shows the recipient with a masked phone and the delivery
                // address, and 500 shows market and device names with the device address. Null
                // names become "".
                if (value.platform == 200) {
                    findViewById<TextView>(R.id.tv_title_name).setText((if (value.marketName == null) "" else value.marketName) + "会员中心")
                    findViewById<TextView>(R.id.tv_address_order).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_address_order).setText(if (value.marketName == null) "" else value.marketName)
                } else if (value.platform == 400) {
                    findViewById<TextView>(R.id.tv_title_name).setText("星河积分商城")
                    // The middle four characters are masked. For example, "13912345678" has
                    // characters 3 until 7 = "1234" and becomes "139****5678". A contact shorter
                    // than 7 characters is shown unmasked. Only the range at index 3 is masked.
                    val str = value.mallOrderLogisticsDto.contact
                    val newStr = if (str.length >= 7) str.replaceRange(3, 7, "****") else str
                    // Recipient name, three spaces, then the masked contact.
                    findViewById<TextView>(R.id.tv_get_shop_num_order).setText(value.mallOrderLogisticsDto.deliveryPerson + "   " + newStr)
                    findViewById<TextView>(R.id.tv_address_model).setText(value.mallOrderLogisticsDto.address.toString())
                }else if (value.platform == 500) {
                    findViewById<TextView>(R.id.tv_title_name).setText((if (value.marketName == null) "" else value.marketName) + (if (value.deviceNumName == null) "" else value.deviceNumName))
                    findViewById<TextView>(R.id.tv_get_shop_num_order).setText("提货地址")
                    findViewById<TextView>(R.id.tv_address_order).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_address_order).setText(value.deviceAddress?:"")
                }
                // Runs last, so an expired order (state 2000) overrides the title, the pickup-time
                // text and the buttons set above, whatever delivery type or platform applied. The
                // time row switches to takeDueDate with the expiry label, and only delete stays
                // shown.
                if (value.state == 2000) {
                    findViewById<TextView>(R.id.tv_title).setText("已过期")
                    findViewById<TextView>(R.id.tv_point_get_goods_code).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_it_time).setText(value.takeDueDate)
                    findViewById<TextView>(R.id.tv_order_state).setText("过期时间")
                    findViewById<TextView>(R.id.tv_point_delete_order).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_call_shop).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_point_cancel).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_point_to_pay).setVisibility(View.GONE)
                }
            }
        }

        // A server-side error on the detail request shows the message, hides the pay-type block
        // and then calls delayFinish. netError below only shows a toast and keeps the screen for
        // the next onResume reload.
        override fun handleError(code: String, msg: String) {
            BoxLifeToast.info(msg)
            findViewById<FrameLayout>(R.id.fl_pay_type).setVisibility(View.GONE)
            delayFinish()
        }

        override fun netError(msg: String) {
            BoxLifeToast.info(msg)
        }
    }

    /**
     * Sends the detail and deduction requests together, and each call observes a fresh LiveData.
     * It runs on every onResume, so returning from the after-sale, invoice or logistics screens
     * refreshes the page.
     */
    fun reloadData(){
        pointVm.postOrderDetail(order).observe(this, observer)
        pointVm.getOrderScoreDetail(order).observe(this, pointInfoObserver)
    }

    /**
     * Its value callback does nothing, so any list it receives is dropped.
     */
    private val addressObserver: ResponseObserver<List<UserAddress>> = object : ResponseObserver<List<UserAddress>>() {
        override fun value(value: List<UserAddress>?) {
        }
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    /**
     * Dispatches dialog results by tag. "delete_order" sends the delete request for the current
     * order id, and "cancel_order" dismisses the cancel dialog and sends the cancel request. Any
     * other tag is ignored.
     */
    override fun closed(tag: String) {
        if (tag == "delete_order") {
            pointVm.mallDelOrderById(DeleteOrderBean(order)).observe(this, deleteOrderObserver)
        } else if (tag == "cancel_order") {
            cancelOrder()
        }
    }

    /**
     * Only data equal to true counts as cancelled; false or null data shows nothing. On success it
     * calls loadData after the toast.
     */
    private val cancelOrderObserve: NewResponseObserver<Boolean> = object : NewResponseObserver<Boolean>() {
        override fun value(value: BaseResponse<Boolean>) {
            if (value.data == true) {
                BoxLifeToast.info("订单已取消")
                loadData()
            }
        }
    }

    /**
     * The dialog is dismissed before the request, so it is gone whatever the result.
     */
    fun cancelOrder() {
        cancelOrderDialog.dismiss()
        pointVm.cancelOrder(order).observe(this, cancelOrderObserve)
    }

    /**
     * Any delivered value, null included, is treated as success: the toast shows and the screen
     * finishes, so it does not show the deleted order again.
     */
    val deleteOrderObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            BoxLifeToast.success("删除成功")
            finish()
        }
    }


    override fun isGrayStatusBarTxtColor() = false
}
