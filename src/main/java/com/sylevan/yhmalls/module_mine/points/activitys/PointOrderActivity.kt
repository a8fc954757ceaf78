/*
 * Runs the checkout screen for redeeming one stock item with points. The Stock2 passed in the
 * launch extras drives which sections show, the price label and which requests run. Two observers
 * keep user info and the delivery address current. The automatic or manual payment-source lists
 * fill merReqList, which gates the order button. A click on tv_order_by picks a payment path from
 * the password flag, the free-payment flag and the 49999 threshold. Those paths end in payNow, and
 * its response sends the user to a success screen or a state dialog according to deliveryType.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.Stock2
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.imp.ImpSetOrPay
import com.sylevan.yhmalls.baselib.imp.ImpToPay
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.web.cache.utils.MD5Utils
import com.sylevan.yhmalls.baselib.widget.SetOrPayDialog
import com.sylevan.yhmalls.baselib.widget.VerifyPayCodeDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.address.HomeAddressActivity
import com.sylevan.yhmalls.module_mine.info.ChangePointPayPasswordActivity
import com.sylevan.yhmalls.module_mine.info.bean.AviodPayBean
import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean
import com.sylevan.yhmalls.module_mine.points.adapter.AutoPayTypeAdapter
import com.sylevan.yhmalls.module_mine.points.adapter.PayTypeAdapter
import com.sylevan.yhmalls.module_mine.points.bean.MerReq
import com.sylevan.yhmalls.module_mine.points.bean.PayStateBean
import com.sylevan.yhmalls.module_mine.points.bean.PointToPayOrderBean
import com.sylevan.yhmalls.module_mine.points.imp.SelectedPayType
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.sylevan.yhmalls.module_mine.points.widget.PayPointOrderDialog

/**
 * Registers the screen under this ARouter path so other modules can open it by path instead of by
 * class.
 */
@Route(path = "/mine/PointOrderActivity")
class PointOrderActivity : BaseActivity(), SelectedPayType, ImpIntent, ClosedImp, ImpToPay, ImpSetOrPay {
    /**
     * Assigned from the launch extras at the start of initView, and read by nearly every handler
     * afterwards; touching it before initView throws because it is lateinit.
     */
    lateinit var currentStockMode: Stock2
    private var pointVm = PointVm()
    /**
     * Copied from the stock's integral in initView. It is compared with the 49999 and 50000
     * thresholds and with the summed boxScore of manual selections.
     */
    var needPoint: Int = 0
    /**
     * Starts true to match loadData, which requests the automatic list first; the tv_is_auto_pay
     * click flips it.
     */
    private var isAutoPay = true
    /**
     * One instance is reused for every result; close = this routes its callback to closed(), which
     * opens the order details.
     */
    private val payStateDialog = PayPointOrderDialog(this, close = this)
    /**
     * Passing this as the listener makes every change in the manual grid call onPayTypesSelected.
     */
    val payTypeAdapter = PayTypeAdapter(null, selectionListener = this)
    val autoPayType = AutoPayTypeAdapter(null)
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds the payment split sent in submitOrder. It is rebuilt from the automatic response or
     * from the manual selection, and it is cleared when the mode toggles. While it is empty the
     * order button refuses with an error toast.
     */
    val merReqList = mutableListOf<MerReq>()
    /**
     * Stays empty until addressObserver copies the first address id; the order click rejects an
     * empty value only for stock type 300 when deliveryType is not 200.
     */
    var addressId = ""
    /**
     * Filled from the submit response and handed to the success screen, the state dialog and the
     * details route.
     */
    var orderId = ""
    /**
     * Set in the order click from the stock type: 300 gives 100, 100 gives 200, and any other type
     * gives 300.
     */
    var orderType = 0
    // After a rotation the dialog that the system rebuilt is the one to dismiss or clear.
    val verifyPayCodeDialog by lazy {
        supportFragmentManager.findFragmentByTag("verifypaycode") as VerifyPayCodeDialog? ?: VerifyPayCodeDialog(this)
    }
    val setOrPayDialog = SetOrPayDialog(this)
    lateinit var userInfo: UserInfo
    /**
     * A null response keeps the previous userInfo; a non-null one replaces it and is also
     * persisted through AppUtil.
     */
    private val userInfoObserver = object : ResponseObserver<UserInfo>() {
        override fun value(value: UserInfo?) {
            value?.let {
                userInfo = value
                AppUtil.saveUserInfo(value)
            }
        }
    }

    // 获取收货地址
    private val addressObserver = object : ResponseObserver<List<UserAddress>>() {
        // An empty list shows the add-address prompt and disables the order button. A non-empty
        // list fills the address card from entry 0 and enables the button.
        override fun value(value: List<UserAddress>?) {
            value?.let {
                if (value.isEmpty()) {
                    findViewById<RelativeLayout>(R.id.rl_add_address_info).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_add_address_info).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_order_by).isClickable = false
                    findViewById<TextView>(R.id.tv_order_by)
                        .setBackgroundResource(R.drawable.gray_crons_bg)
                } else {
                    findViewById<RelativeLayout>(R.id.rl_add_address_info).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_add_address_info).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_get_shop_num).text =
                        value[0].name + "   " + value[0].mobile
                    findViewById<TextView>(R.id.tv_address).text = value[0].address.toString()
                    // Only the first returned address is ever submitted; there is no picker on
                    // this screen.
                    addressId = value[0].id.toString()
                    findViewById<TextView>(R.id.tv_order_by).isClickable = true
                    findViewById<TextView>(R.id.tv_order_by)
                        .setBackgroundResource(R.drawable.shape_red_r_10)
                }
            }
        }
    }

    // 获取是否开启了免密支付
    val avoidClosePayObserver = object : ResponseObserver<AviodPayBean>() {
        // Caches the free-payment flag for the order click. The button label changes only when the
        // price is under the threshold.
        override fun value(value: AviodPayBean?) {
            value?.let {
                mAvoidClosePayFlag = value.avoidClosePayFlag
                // For example, needPoint 49999 with the flag on shows the free-payment label,
                // while 50000 keeps the default text; this matches the click path, where above
                // 49999 always asks for the password.
                if (50000 > needPoint && mAvoidClosePayFlag) {
                    findViewById<TextView>(R.id.tv_order_by).text = "免密支付"
                }
            }
        }
    }

    /**
     * Remains false until the response arrives, so an order click before then goes through the
     * password dialog.
     */
    var mAvoidClosePayFlag = false
    override fun contentViewId() = R.layout.activity_point_order

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // The launch intent must carry extras with a Serializable Stock2 under this key; missing
        // extras throw on the !! and a wrong type fails the cast.
        currentStockMode = this.intent.extras!!.getSerializable("currentStockMode") as Stock2
        // 点击事件初始化
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_add_address_info).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_add_address_info).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_order_by).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_is_auto_pay).setOnClickListener(ClickProxy(this))
        // Both managers are created once and swapped on rv_auto_pay: the three-column grid for
        // manual selection and the vertical list for the automatic split.
        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // 取用户信息
        userInfo = AppUtil.getUserInfo()!!

        findViewById<TextView>(R.id.tv_title).text = "提交订单"

        // 设置顶部商品信息显示
        currentStockMode?.let {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, it.img, findViewById<ImageView>(R.id.iv_icon))
            findViewById<TextView>(R.id.tv_name).text = "${it.goodsName}"
            findViewById<TextView>(R.id.tv_model).text = "${it.sku}"
            findViewById<TextView>(R.id.tv_point_num).text = "￥${it.originPrice}"
            // ORs the strike-through flag into the existing paint flags so the original price
            // shows crossed out without losing other flags.
            findViewById<TextView>(R.id.tv_point_num).paint.flags = findViewById<TextView>(R.id.tv_point_num).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // Platform 400 or 500 selects the coin wording and any other platform the points
            // wording; the same rule repeats for the next two labels and in onPayTypesSelected.
            findViewById<TextView>(R.id.tv_need_point).text =
                if (it.platform == 400 || it.platform == 500) {
                    "${it.integral}乐乐币"
                } else {
                    "${it.integral}积分"
                }
            findViewById<TextView>(R.id.tv_need_pay_point).text =
                if (it.platform == 400 || it.platform == 500) {
                    "本次已用:${it.integral}乐乐币"
                } else {
                    "本次已用:${it.integral}积分"
                }
            findViewById<TextView>(R.id.tv_total_size_to_r).text =
                if (it.platform == 400 || it.platform == 500) {
                    "${it.integral}乐乐币"
                } else {
                    "${it.integral}积分"
                }
            needPoint = it.integral

            // 设置支付方式
            if (it.deliveryType == 200) {
                findViewById<TextView>(R.id.tv_title_name).text = it.marketName

                findViewById<LinearLayout>(R.id.ll_type_state).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_pay_type).visibility = View.GONE
                findViewById<TextView>(R.id.tv_remark).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_selected_pay).visibility = View.GONE
                loadDataAutoPay()
                findViewById<TextView>(R.id.tv_order_by).isClickable = true
                findViewById<TextView>(R.id.tv_order_by)
                    .setBackgroundResource(R.drawable.shape_red_r_10)
            } else if (it.deliveryType == 300) {
                findViewById<LinearLayout>(R.id.ll_type_state).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_order_by).isClickable = false
                findViewById<TextView>(R.id.tv_order_by)
                    .setBackgroundResource(R.drawable.gray_crons_bg)
            }

            // Platform 500 overrides the title with the market name followed by the device number,
            // with null parts replaced by empty text.
            if (it.platform == 500) {
                findViewById<TextView>(R.id.tv_title_name).text =
                    "${it.marketName ?: ""}${it.deviceNumber ?: ""}"
            }
        }
        // The free-payment state is requested once per creation, unlike user info and address,
        // which refresh on every resume.
        loadAvoidClosePayState()
    }

    override fun loadData() {
        loadDataAutoPay()
    }

    /**
     * The manual response only fills the grid. merReqList stays empty until the user selects
     * sources, so the button remains disabled after the toggle.
     */
    private fun loadDataManualPay() {
        pointVm.scoreOrderManual(
            currentStockMode.goodsId,
            currentStockMode.id,
            currentStockMode.type
        ).observe(this, object : ResponseObserver<List<ScoreOrderManualBean>>() {
            override fun value(value: List<ScoreOrderManualBean>?) {
                value?.let {
                    findViewById<TextView>(R.id.tv_is_auto_pay).text = "手动支付"
                    findViewById<FrameLayout>(R.id.fl_pay_temp).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_auto_pay).layoutManager = gridLayoutManager
                    findViewById<RecyclerView>(R.id.rv_auto_pay).adapter = payTypeAdapter
                    payTypeAdapter.setNewData(it)
                }
            }

            // Closes the loading indicator that the tv_is_auto_pay click opened.
            override fun onCompleted() {
                closeLoading()
            }
        })
    }

    /**
     * Each automatic entry becomes one MerReq, with a null busienssId sent as empty text. The list
     * is ready immediately, so the button can submit without any selection.
     */
    private fun loadDataAutoPay() {
        pointVm.scoreOrderAutomatic(
            currentStockMode.goodsId,
            currentStockMode.id,
            currentStockMode.type
        ).observe(this, object : ResponseObserver<List<ScoreOrderManualBean>>() {
            override fun value(value: List<ScoreOrderManualBean>?) {
                value?.let { it ->
                    findViewById<TextView>(R.id.tv_is_auto_pay).text = "自动支付"
                    merReqList.clear()
                    for (index in it.indices) {
                        merReqList.add(
                            MerReq(
                                it[index].boxScore, it[index].busienssId ?: "",
                                it[index].busienssType, it[index].blocFlag, it[index].blocId
                            )
                        )
                    }
                    findViewById<FrameLayout>(R.id.fl_pay_temp).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_auto_pay).layoutManager = linearLayoutManager
                    findViewById<RecyclerView>(R.id.rv_auto_pay).adapter = autoPayType
                    autoPayType.setNewData(it)
                }
            }

            override fun onCompleted() {
                closeLoading()
            }
        })
    }

    /**
     * Refreshing here picks up changes made on the address and password screens when the user
     * comes back. The address request is skipped for deliveryType 200 and 300, which do not show
     * the address card.
     */
    override fun onResume() {
        super.onResume()
        // 刷新用户信息
        pointVm.loadUserInfo().observe(this, userInfoObserver)
        // 刷新地址信息
        if (currentStockMode != null && currentStockMode?.deliveryType != 200 && currentStockMode?.deliveryType != 300) {
            loadDataInfo()
        }
    }

    fun loadDataInfo() {
        pointVm.loadDeliveryAddress().observe(this, addressObserver)
    }

    fun loadAvoidClosePayState() {
        pointVm.isAvoidClosePay().observe(this, avoidClosePayObserver)
    }

    @SuppressLint("NonConstantResourceId", "ShowToast")
    override fun onClickEvent(view: View) {
        // Clicks arrive through ClickProxy, which each listener in initView wraps around this
        // activity.
        when (view.id) {
            R.id.header_left -> finish()
            R.id.tv_order_by -> {
                if (currentStockMode != null) {
                    // An empty split, for example a manual toggle with nothing selected, lands in
                    // the else branch and disables the button.
                    if (merReqList.isNotEmpty()) {
                        if (currentStockMode?.type == 300) {
                            orderType = 100
                            if (currentStockMode?.deliveryType != 200 && TextUtils.isEmpty(
                                    addressId
                                )
                            ) {
                                BoxLifeToast.error("请添加收货地址")
                                return
                            }
                        } else if (currentStockMode?.type == 100) {
                            orderType = 200
                        } else {
                            orderType = 300
                        }
                        // With a pay password set, a price above 49999 asks for the password with
                        // isOpen true. Otherwise the free-payment flag allows payNow("") directly,
                        // and without it the password dialog opens with isOpen false. Without a
                        // pay password, a price above 49999 opens the set-password screen, and
                        // smaller prices show SetOrPayDialog. Example: needPoint 30000, password
                        // set, flag on: the app submits at once under the free-payment loading
                        // text.
                        userInfo?.let {
                            if (it.payPasswordFlag) {
                                if (needPoint > 49999) {
                                    showVerifyPayCodeDialog(true)
                                } else {
                                    if (mAvoidClosePayFlag) {
                                        showLoading("免密支付中")
                                        payNow("")
                                    } else {
                                        showVerifyPayCodeDialog(false)
                                    }
                                }
                            } else {
                                if (needPoint > 49999) {
                                    val bundle = Bundle()
                                    bundle.putBoolean("setPayPwd", true)
                                    bundle.putBoolean("jump_Open", false)
                                    startActivity(
                                        bundle,
                                        ChangePointPayPasswordActivity::class.java
                                    )
                                } else {
                                    // The dialog instance is shared, and DialogFragment.show on an
                                    // instance that is still added throws, so any earlier copy is
                                    // removed first.
                                    if (setOrPayDialog.isAdded) {
                                        supportFragmentManager.beginTransaction()
                                            .remove(setOrPayDialog)
                                            .commit()
                                    }
                                    setOrPayDialog.show(supportFragmentManager, "set_Or_Pay_dialog")
                                }
                            }
                        }
                    } else {
                        BoxLifeToast.error("用户积分不足，无法下单")
                        findViewById<TextView>(R.id.tv_order_by).isClickable = false
                        findViewById<TextView>(R.id.tv_order_by)
                            .setBackgroundResource(R.drawable.gray_crons_bg)
                    }
                }
            }
            R.id.tv_add_address_info -> {
                val bundle = Bundle()
                bundle.putString("Order_Add_Address", "Order_Add_Address")
                startActivity(bundle, HomeAddressActivity::class.java)
            }
            R.id.rl_add_address_info -> {
                val bundle = Bundle()
                bundle.putString("Order_Add_Address", "Order_Add_Address")
                startActivity(bundle, HomeAddressActivity::class.java)
            }
            // Clears the split and shows loading, which the list request's onCompleted closes.
            // Manual mode disables the button until the selection covers the price; automatic mode
            // enables it again and reloads the split.
            R.id.tv_is_auto_pay -> {
                merReqList.clear()
                showLoading()
                if (isAutoPay) {
                    isAutoPay = false
                    findViewById<TextView>(R.id.tv_order_by).isClickable = false
                    loadDataManualPay()
                    findViewById<TextView>(R.id.tv_order_by)
                        .setBackgroundResource(R.drawable.gray_crons_bg)
                } else {
                    isAutoPay = true
                    findViewById<TextView>(R.id.tv_order_by).isClickable = true
                    findViewById<TextView>(R.id.tv_order_by)
                        .setBackgroundResource(R.drawable.shape_red_r_10)
                    loadDataAutoPay()
                }
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n", "ShowToast")
    override fun onPayTypesSelected(data: List<ScoreOrderManualBean>) {
        // Sums boxScore over the current selection and replaces merReqList with it. For example,
        // with needPoint 1000, choices of 600 and 300 total 900 and keep the button disabled;
        // adding 200 makes 1100, which enables it.
        var boxScore = 0
        merReqList.clear()
        for (i in data.indices) {
            boxScore += data[i].boxScore
            merReqList.add(
                MerReq(
                    data[i].boxScore, data[i].busienssId ?: "",
                    data[i].busienssType, data[i].blocFlag, data[i].blocId
                )
            )
        }
        // The split is stored even when the total is short; only the button state and the
        // used-amount label depend on the comparison.
        if (boxScore >= needPoint) {
            findViewById<TextView>(R.id.tv_need_pay_point).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_need_pay_point).text = "本次已用:${
                currentStockMode?.integral
            }${if (currentStockMode.platform == 400 || currentStockMode.platform == 500) "乐乐币" else "积分"}"
            findViewById<TextView>(R.id.tv_order_by).isClickable = true
            findViewById<TextView>(R.id.tv_order_by)
                .setBackgroundResource(R.drawable.shape_red_r_10)
        } else {
            findViewById<TextView>(R.id.tv_need_pay_point).visibility = View.GONE
            findViewById<TextView>(R.id.tv_order_by).isClickable = false
            findViewById<TextView>(R.id.tv_order_by)
                .setBackgroundResource(R.drawable.gray_crons_bg)
        }
    }

    /**
     * Called back by payStateDialog; it opens the details for the order just submitted and closes
     * the checkout.
     */
    override fun closed() {
        currentStockMode?.let {
            ARouter.getInstance().build("/mine/PayOrderDetailsActivity")
                .withString("orderId", orderId).navigation()
            finish()
        }
    }

    /**
     * Routes the close callback from the other dialog interfaces straight to finish.
     */
    override fun close() {
        finish()
    }

    /**
     * 显示支付密码校验弹窗，isOpen 为 true 时校验后同时开启免密支付
     */
    fun showVerifyPayCodeDialog(isOpen: Boolean) {
        // Removing a still-added instance before show avoids the already-added exception; the tag
        // matches the lookup in the lazy property.
        if (verifyPayCodeDialog.isAdded) {
            supportFragmentManager.beginTransaction().remove(verifyPayCodeDialog).commit()
        }
        val bundle = Bundle()
        // avoid_close is always false from this screen; only isOpen varies between calls.
        bundle.putBoolean("avoid_close", false)
        bundle.putBoolean("isOpen", isOpen)
        verifyPayCodeDialog.arguments = bundle
        verifyPayCodeDialog.show(supportFragmentManager, "verifypaycode")
    }

    fun payNow(pwd: String) {
        // Quantity is fixed at 1. The device id falls back to empty text, and the original price
        // is sent only for platform 500.
        currentStockMode?.let {
            pointVm.submitOrder(
                PointToPayOrderBean(
                    it.goodsId,
                    1,
                    merReqList,
                    orderType,
                    it.platform,
                    it.id,
                    addressId,
                    if (pwd != "") MD5Utils.getMD5(pwd) else pwd,
                    it.deviceId ?: "",
                    if (it.platform == 500) "${it.originPrice}" else ""
                )
            )
                .observe(this, object : ResponseObserver<PayStateBean>() {
                    override fun value(value: PayStateBean?) {
                        value?.let {
                            // A successful submit closes the password dialog before navigating so
                            // it cannot remain over the next screen.
                            if (verifyPayCodeDialog.isAdded) {
                                verifyPayCodeDialog.dismiss()
                            }
                            orderId = value.id
                            // deliveryType 200 opens the success screen and finishes. 300 opens it
                            // for a result with request 10010 and keeps this screen alive for
                            // onActivityResult. Any other type shows the pay-state dialog here.
                            if (currentStockMode.deliveryType == 200) {
                                // 跳转支付成功页面
                                ARouter.getInstance()
                                    .build("/mine/PaySucceedActivity")
                                    .withString("OrderId", orderId)
                                    .withInt(
                                        "deliveryType",
                                        currentStockMode.deliveryType
                                    )
                                    .navigation()
                                finish()
                            } else if (currentStockMode.deliveryType == 300) {
                                // 跳转支付成功页面，返回后在 onActivityResult 中处理
                                ARouter.getInstance()
                                    .build("/mine/PaySucceedActivity")
                                    .withString("OrderId", orderId)
                                    .withInt(
                                        "deliveryType",
                                        currentStockMode.deliveryType
                                    )
                                    .navigation(
                                        this@PointOrderActivity,
                                        10010
                                    )
                            } else {
                                try {
                                    if (payStateDialog.isAdded) {
                                        supportFragmentManager.beginTransaction()
                                            .remove(payStateDialog)
                                            .commit()
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("goodsName", currentStockMode.goodsName)
                                    bundle.putString("orderId", value?.id)
                                    bundle.putInt(
                                        "deliveryType",
                                        currentStockMode.deliveryType
                                    )
                                    payStateDialog.arguments = bundle
                                    payStateDialog.show(supportFragmentManager, "point_pay_order")
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    // Codes containing 50025 go to the base handling and close the password
                    // dialog. Any other error shows a warning and clears the entered password so
                    // the user can retry in the same dialog.
                    override fun handleError(code: String, msg: String) {
                        if (code.contains("50025")) {
                            super.handleError(code, msg)
                            if (verifyPayCodeDialog.isAdded) {
                                verifyPayCodeDialog.dismiss()
                            }
                        } else {
                            toastWarn(msg)
                            if (verifyPayCodeDialog.isAdded) {
                                verifyPayCodeDialog.setClearPwd(msg)
                            }
                        }
                    }

                    override fun onCompleted() {
                        closeLoading()
                    }

                    // Network failures skip onCompleted handling paths, so loading is closed here
                    // as well before the message shows.
                    override fun netError(msg: String) {
                        closeLoading()
                        BoxLifeToast.info(msg)
                    }
                })
        }
    }

    /**
     * Callback from the password dialog. It submits the order, and when isOpen is true it also
     * sends a request to enable free payment with the hashed password; the two requests run
     * independently.
     */
    override fun toPay(pwd: String, isOpen: Boolean) {
        showLoading()
        payNow(pwd)
        if (isOpen) {
            pointVm.avoidClosePay("1", MD5Utils.getMD5(pwd))
                .observe(this, openPay)
        }
    }

    /**
     * The enable request's result is observed but ignored; success or failure does not change this
     * screen.
     */
    val openPay = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
        }
    }

    /**
     * SetOrPayDialog's pay choice submits without a password, using the empty-password branch of
     * payNow.
     */
    override fun setOrPayPay() {
        payNow("")
    }

    /**
     * SetOrPayDialog's set choice opens the same set-password screen as the path for prices above
     * 49999 without a password.
     */
    override fun setOrPaySet() {
        val bundle = Bundle()
        bundle.putBoolean("setPayPwd", true)
        bundle.putBoolean("jump_Open", false)
        startActivity(bundle, ChangePointPayPasswordActivity::class.java)
    }

    /**
     * Result code 10010 is passed back to this screen's caller with an empty intent, and the
     * screen then finishes whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10010) {
            val resultIntent = Intent()
            this.setResult(10010, resultIntent)
        }
        finish()
    }
}
