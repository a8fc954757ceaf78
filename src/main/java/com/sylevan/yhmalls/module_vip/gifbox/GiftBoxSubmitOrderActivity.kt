/*
 * Runs checkout for one gift-box item: it shows the goods, a delivery address and coin sources,
 * submits the order, launches Alipay or WeChat payment, and polls the order until it settles.
 * Launch extras set the goods and pay type in initData, and initView builds the layout for that
 * pay type. loadData then fetches pay tags and the automatic coin-source list, which fills
 * merReqList and triggers a price recalculation; in manual mode the adapter reports picks back
 * through getSelectedItem. Tapping pay sends merReqList, addressId and payId to submitOrder, and
 * orderCreate routes the created order to a payment SDK or straight to polling. Alipay results
 * come back through mHandler and WeChat results through EventBus, and both lead to checkPayStatus.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.GoodsStock
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.event.MessageEvent
import com.sylevan.yhmalls.baselib.event.WxPayCancelEvent
import com.sylevan.yhmalls.baselib.event.WxPaySuccessEvent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.EventBusUtils
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.rcv.SpaceItemDecoration
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.sylevan.yhmalls.module_vip.alipay.PayResult
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderParamBean
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderResultBean
import com.sylevan.yhmalls.module_vip.bean.MerReq
import com.sylevan.yhmalls.module_vip.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_vip.bean.PayTagListBean
import com.sylevan.yhmalls.module_vip.bean.ScoreCalculationParamBean
import com.sylevan.yhmalls.module_vip.bean.ScoreCalculationResultBean
import com.sylevan.yhmalls.module_vip.bean.SubmitOrderManualBean
import com.sylevan.yhmalls.module_vip.bean.WxPayMap
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_gift_box_submitorder.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter at this path; it implements SelectedPayType so the manual pay adapter can
 * report selections back to getSelectedItem.
 */
@Route(path = "/vip/GiftBoxSubmitOrderActivity")
class GiftBoxSubmitOrderActivity : BaseActivity(), SelectedPayType {
    /**
     * 400 shows the cash section and loads pay tags; 200 hides the cash parts and skips the pay
     * tag request, and the pay button then does nothing.
     */
    var payType = 0;//支付类型(200:乐乐币支付 400:现金支付)
    var cashMaxPrice = 0;

    /**
     * Counts order-detail replies whose cashStatus or state is 100; the third sends the user to
     * the points order list and finishes.
     */
    var payFailedCount = 0;//支付失败次数
    /**
     * Passed to both coin-source requests and decides the submit codes and the success screen; 100
     * also skips the address load in onStart.
     */
    var goodsType = 0//兑换方式

    lateinit var autoMaticPayTypeAdapter: AutoMaticPayTypeAdapter
    /**
     * Set by orderCreate before any payment starts; checkPayStatus reads it, and reading a
     * lateinit before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ordereId: String //订单id
    /**
     * Filled from the first tag when the tag list arrives or from a tapped tag; the pay button
     * checks isInitialized, so tapping before tags load does nothing.
     */
    lateinit var payId: String //支付方式id

    /**
     * Index of the selected pay tag, set to 0 when payType is 400 and updated on each tag tap.
     */
    var payChannel = -1

    /**
     * Both managers are created in initView and swapped onto rv_auto_pay: the 3-column grid for
     * manual selection, the vertical list for automatic.
     */
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var manualPayTypeAdapter: ManualPayTypeAdapter //手动支付

    var isAutoPay = true

    /**
     * Stays null unless payType is 400, so the ?. calls in payTagListObserve do nothing in other
     * modes while payTagList still fills.
     */
    var payTagAdapter: PayTagAdapter? = null

    override fun contentViewId() = R.layout.activity_gift_box_submitorder

    var goodsName: String? = ""
    var giftBoxLocation: String? = ""

    /**
     * currentGoodsInfo is lateinit and used by initView and every loader, so this must run first;
     * the cast throws if the goodsStock extra is missing, and absent int extras default to 0.
     */
    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            goodsType = it.getIntExtra("goodsType", 0)
            currentGoodsInfo = it.getSerializableExtra("goodsStock") as GoodsStock
            goodsName = it.getStringExtra("goodsName")
            giftBoxLocation = it.getStringExtra("boxLocation")
            payType = it.getIntExtra("payType", 0)
            coinCost = it.getIntExtra("coinCost", 0)
            coinMax = it.getIntExtra("coinMax", 0)
            cashMaxPrice = it.getIntExtra("cashMaxPrice", 0)
        }
    }

    /**
     * Every click goes through ClickProxy to onClickEvent; the EventBus registration here, undone
     * in onDestroy, is what lets WeChat pay results reach onEvent.
     */
    override fun initView(savedInstanceState: Bundle?) {
        submit_order_header_left.setOnClickListener(ClickProxy(this))
        tv_is_auto_pay.setOnClickListener(ClickProxy(this))
        tv_giftbox_gopay.setOnClickListener(ClickProxy(this))
        fl_pay_type.setOnClickListener(ClickProxy(this))
        tv_add_address_info.setOnClickListener(ClickProxy(this))
        rl_address_info.setOnClickListener(ClickProxy(this))

        EventBusUtils.register(this)

        tv_submit_order_title.text = "提交订单"

        if (giftBoxLocation == "") {
            tv_giftbox_location_info.text = ""
        }
        tv_giftbox_location_info.text = giftBoxLocation

        ImageLoaderManager.getInstance()
            .load(this, currentGoodsInfo.img, iv_round_icon)
        tv_current_order_goods_name.text = goodsName
        tv_sku_name.text = currentGoodsInfo.skuName

        // Cash mode: shows the original price and lists pay tags vertically with 10dp spacing. The
        // rule text reads from currentGoodsInfo, so coinCost 10, cashMax 20, coinMax 2000 gives
        // "100乐乐币抵10元 最高可抵20元，需要2000乐乐币".
        if (payType == 400) {
            fl_cash_pay.visibility = View.VISIBLE
            fl_point_pay_origin_price.visibility = View.GONE
            fl_point_pay_point_price.visibility = View.GONE

            tv_need_money.setText("¥" + MathUtils.formatDouble(currentGoodsInfo.originPrice))

            rv_cash_pay_type.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            tv_exchange_rules_tag.setText("100乐乐币抵" + currentGoodsInfo.coinCost + "元 最高可抵" + currentGoodsInfo.cashMax + "元，需要" + currentGoodsInfo.coinMax + "乐乐币")
            payTagAdapter = PayTagAdapter(this, payTagList)
            payTagAdapter?.setDefSelectItem(0)
            payChannel = 0
            payTagAdapter?.setOnItemClicListener(object : PayTagAdapter.OnItemClickListener {
                override fun onItemClick(v: View, pos: Int) {
                    payTagAdapter?.setDefSelectItem(pos)
                    payChannel = pos
                    payId = payTagList[pos].id
                }
            })
            tv_giftbox_gopay.setSelected(true)
            rv_cash_pay_type.addItemDecoration(SpaceItemDecoration(0, ScreenUtil.dip2px(this, 10f), rv_cash_pay_type.layoutManager as LinearLayoutManager))
            rv_cash_pay_type.adapter = payTagAdapter
        } else if (payType == 200) {
            rl_cash_pay.visibility = View.GONE
            tv_exchange_rules_tag.visibility = View.GONE
            if (currentGoodsInfo.integral < 100) {
                tv_no_lelebi.visibility = View.VISIBLE
                fl_pay_type.visibility = View.GONE
                ll_selected_pay.visibility = View.GONE
                tv_exchange_rules_tag.visibility = View.GONE
                tv_total_size_to_r.setText("¥" + currentGoodsInfo.originPrice)
                tv_giftbox_gopay.setClickable(true)
                tv_giftbox_gopay.setSelected(true)
            }
        }
        gridLayoutManager = GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Counts order-detail replies reporting 200 in cashStatus or state; the third opens the
     * success screen.
     */
    var paycount = 0 //支付次数
    /**
     * Each call on this view model returns LiveData that is observed with this activity as the
     * lifecycle owner.
     */
    val vipHomeVM = VIPHomeVM()
    /**
     * Only appended to by payTagListObserve and never cleared here; the adapter is handed this
     * same list.
     */
    val payTagList: MutableList<PayTagListBean> = ArrayList()
    /**
     * Coin sources sent to both score calculation and order submit: rebuilt from the automatic
     * list, cleared when the manual list loads, rebuilt from each manual selection.
     */
    val merReqList: MutableList<MerReq> = ArrayList()
    var coinCost = 0
    var coinMax = 0

    /**
     * The pay tag list is only needed for cash payment; the automatic coin-source list always
     * loads first, which is why isAutoPay starts true.
     */
    override fun loadData() {
        if (payType != 200) {
            vipHomeVM.getPayTagList().observe(this, payTagListObserve)
        }
        loadDataAutoPay()
    }

    var addressList: MutableList<UserAddress> = ArrayList()
    var addressId: String? = ""
    /**
     * Set when the address picker returns. Coming back to this screen runs onStart, which reloads
     * addresses, so this flag lets that reply keep the picked address instead of redrawing the
     * default.
     */
    private var addressPicked = false

    /**
     * Fills the address card from the list reply; a null list only shows the add-address prompt,
     * and an empty one does the same.
     */
    private val addressObserver = object : NewResponseObserver<List<UserAddress>>() {
        override fun value(response: BaseResponse<List<UserAddress>>) {
            if (response.data == null) {
                tv_add_address_info.visibility = View.VISIBLE
                return
            }
            if (response.data != null) {
                // Replaces the list. The first address with type true is shown, and if none
                // has it, index 0 is shown, unless an address was just picked.
                addressList.clear()
                addressList.addAll(response.data!!)
                if (addressPicked) {
                    addressPicked = false
                    return
                }
                if (addressList.size == 0) {
                    tv_add_address_info.visibility = View.VISIBLE
                } else {
                    var isHaveDefAddr = false
                    for (address in addressList) {
                        if (address.type) {
                            tv_add_address_info.visibility = View.GONE
                            rl_address_info.visibility = View.VISIBLE
                            tv_consignee_name.text = address.name
                            // 隐藏手机号中间四位
                            tv_consignee_phone_num.text = address.mobile.replaceRange(3, 7, "****")
                            tv_address.text = address.address
                            addressId = address.id
                            isHaveDefAddr = true
                            break
                        }
                    }
                    if (!isHaveDefAddr) {
                        tv_add_address_info.visibility = View.GONE
                        rl_address_info.visibility = View.VISIBLE
                        tv_consignee_name.text = addressList[0].name
                        tv_consignee_phone_num.text = addressList[0].mobile.replaceRange(3, 7, "****")
                        tv_address.text = addressList[0].address
                        addressId = addressList[0].id
                    }
                }
            }
        }
    }

    /**
     * Appends the tags, refreshes the adapter when it exists and preselects the first tag's id,
     * matching the default selection of index 0.
     */
    private val payTagListObserve = object : NewResponseObserver<List<PayTagListBean>>() {
        override fun value(response: BaseResponse<List<PayTagListBean>>) {
            if (response.data != null) {
                payTagList.addAll(response.data!!)
                payTagAdapter?.setDatas(payTagList)
                if (payTagList.size > 0) {
                    payId = payTagList[0].id
                }
            }
        }
    }

    /**
     * Builds merReqList from every returned source, shows the no-coin notice when the list is
     * empty or its first item's businessScore is below 100, and then recalculates the price with
     * those sources.
     */
    private fun loadDataAutoPay() {
        vipHomeVM.setSubmitOrderAutoMatic(currentGoodsInfo.goodsId, currentGoodsInfo.id, goodsType).observe(this, object : NewResponseObserver<List<SubmitOrderManualBean>>() {
            override fun value(response: BaseResponse<List<SubmitOrderManualBean>>) {
                response.let {
                    if (response.data != null) {
                        merReqList.clear()
                        for (i in it.data!!.indices) {
                            // A null busienssId is sent as an empty string; the other fields are
                            // copied as they are.
                            merReqList.add(MerReq(it.data!![i].boxScore, it.data!![i].busienssId ?: "", it.data!![i].busienssType, it.data!![i].blocFlag, it.data!![i].blocId))
                        }
                        // For example, a first item with businessScore 80 shows the notice and
                        // hides the pay-type area, yet the list is still bound and priced.
                        if (it.data!!.size == 0 || it.data!![0].businessScore < 100) {
                            tv_no_lelebi.visibility = View.VISIBLE
                            tv_exchange_rules_tag.visibility = View.GONE
                            fl_pay_type.visibility = View.GONE
                        }
                        fl_pay_temp.visibility = View.GONE
                        rv_auto_pay.layoutManager = linearLayoutManager
                        autoMaticPayTypeAdapter = AutoMaticPayTypeAdapter(this@GiftBoxSubmitOrderActivity, it.data!!)
                        rv_auto_pay.adapter = autoMaticPayTypeAdapter

                        loadScoreCalculation()
                    }
                }
            }
        })
    }

    /**
     * Clears merReqList, so the first price calculation runs with no coin sources until the user
     * picks items and getSelectedItem refills it.
     */
    private fun loadDatManualPay() {
        vipHomeVM.setSubmitOrderManual(currentGoodsInfo.goodsId, currentGoodsInfo.id, goodsType).observe(this, object : NewResponseObserver<List<SubmitOrderManualBean>>() {
            override fun value(value: BaseResponse<List<SubmitOrderManualBean>>) {
                if (value.data != null && value.data!!.size > 0) {
                    merReqList.clear()
                    fl_pay_temp.visibility = View.VISIBLE
                    rv_auto_pay.layoutManager = gridLayoutManager
                    // Passing the activity as the third argument makes it the SelectedPayType
                    // listener that receives the user's picks.
                    manualPayTypeAdapter = ManualPayTypeAdapter(this@GiftBoxSubmitOrderActivity, value.data, this@GiftBoxSubmitOrderActivity)
                    rv_auto_pay.adapter = manualPayTypeAdapter
                    loadScoreCalculation()
                } else {
                    tv_no_lelebi.visibility = View.VISIBLE
                    fl_pay_type.visibility = View.GONE
                    ll_selected_pay.visibility = View.GONE
                    tv_exchange_rules_tag.visibility = View.GONE
                    tv_total_size_to_r.setText("¥" + MathUtils.formatDouble(currentGoodsInfo.originPrice))
                    tv_giftbox_gopay.setClickable(true)
                    tv_giftbox_gopay.setSelected(true)
                }
            }

        })
    }

    override fun onClickEvent(v: View) {
        when (v.id) {
            R.id.submit_order_header_left -> {
                finish()
            }
            R.id.tv_is_auto_pay -> {
                // isAutoPay starts true, matching the automatic list loaded first, so the first
                // tap switches to manual.
                if (isAutoPay) {
                    isAutoPay = false
                    tv_is_auto_pay.text = "手动支付"
                    loadDatManualPay()
                    // The request is asynchronous, so this hides fl_pay_temp now, and a non-empty
                    // reply shows it again later.
                    fl_pay_temp.visibility = View.GONE
                    tv_giftbox_gopay.setClickable(true)
                    tv_giftbox_gopay.setSelected(true)
                } else {
                    isAutoPay = true
                    tv_is_auto_pay.text = "自动支付"
                    loadDataAutoPay()
                    tv_giftbox_gopay.setClickable(true)
                    tv_giftbox_gopay.setSelected(true)
                }
            }
            R.id.tv_giftbox_gopay -> {
                if (payType != 200 && ::payId.isInitialized) {
                    // Quantity is fixed at 1. goodsType 100 sends 200 and 500, and any other
                    // goodsType sends 100 and 400. A null addressId is sent as "". payId must
                    // already be set, either from the first loaded tag or a tapped one, or the
                    // tap does nothing.
                    vipHomeVM.submitOrder(CashSubmitOrderParamBean(currentGoodsInfo.goodsId, 1, merReqList, if (goodsType == 100) 200 else 100, if (goodsType == 100) 500 else 400, currentGoodsInfo.stockId, addressId ?: "", "", currentGoodsInfo.deviceId ?: "", currentGoodsInfo.originPrice, payId)).observe(this, orderCreate)
                    showLoading()
                }
            }
            R.id.tv_add_address_info -> {
                // Opened without a result; a newly added address appears through the reload in
                // onStart when this screen returns.
                ARouter.getInstance().build("/mine/UpdateAddressActivity").navigation()
            }
            R.id.rl_address_info -> {
                // Opened with request code 100, but onActivityResult checks only resultCode 1.
                ARouter.getInstance().build("/mine/HomeAddressActivity").navigation(this, 100)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {
            //地址回调
            val address = data?.getSerializableExtra("address") as UserAddress
            tv_add_address_info.visibility = View.GONE
            rl_address_info.visibility = View.VISIBLE
            tv_consignee_name.text = address.name
            tv_consignee_phone_num.text = address.mobile.replaceRange(3, 7, "****")
            tv_address.text = address.address
            addressId = address.id
            addressPicked = true
        }
    }

    /**
     * Stores the order id and picks a route: a positive oughtToAmount with payToolType 100 goes to
     * Alipay; any other payToolType goes to WeChat, with the id saved in MMKV under "orderId" and
     * sent as extData; zero or less skips payment and polls at once.
     */
    val orderCreate: NewResponseObserver<CashSubmitOrderResultBean> =
        object : NewResponseObserver<CashSubmitOrderResultBean>() {
            override fun value(response: BaseResponse<CashSubmitOrderResultBean>) {
                response.let {
                    if (response.data != null) {
                        closeLoading()
                        ordereId = response.data!!.id
                        if (response.data!!.oughtToAmount > 0) {
                            if (response!!.data!!.payToolType == 100) {
                                aliPay(response.data!!.aliPayStr)
                            } else {
                                MMKV.defaultMMKV().encode("orderId", response!!.data!!.id)
                                wxPay(response!!.data!!.wxPayMap, response!!.data!!.id)
                            }
                        } else {
                            checkPayStatus()
                        }
                    }
                }
            }

            // On a failed submit the loading view closes and the server message is shown as a
            // toast.
            override fun onError(msg: String?) {
                closeLoading()
                BoxLifeToast.info(msg)
            }
        }

    private val SDK_PAY_FLAG = 1

    lateinit var currentGoodsInfo: GoodsStock

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs there and
     * can touch views. Alipay statuses other than 9000 and 6001 do nothing, so no polling starts
     * for them.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val result = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = result.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPayStatus()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为6001则代表用户主动取消
                        checkPayStatus()
                    }
                }
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * posted back through mHandler under SDK_PAY_FLAG.
     */
    fun aliPay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)

            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Builds the pay request from the server's map; the appid is saved in MMKV and read back to
     * create the API. The result arrives later as a WeChat pay event in onEvent.
     */
    fun wxPay(wxPayMap: WxPayMap, extData: String) {
        MMKV.defaultMMKV().encode("wxAPPID", wxPayMap.appid)
        val iwxapi = WXAPIFactory.createWXAPI(this, MMKV.defaultMMKV().decodeString("wxAPPID")) //初始化微信api
        val request = PayReq() //调用微信sdk预定义的类
        request.appId = wxPayMap.appid
        request.partnerId = wxPayMap.partnerid //商户号
        request.prepayId = wxPayMap.prepayid
        request.packageValue = wxPayMap.`package`
        request.nonceStr = wxPayMap.noncestr
        request.timeStamp = wxPayMap.timestamp
        request.sign = wxPayMap.sign
        request.extData = extData
        iwxapi.sendReq(request) //调用微信sdk去启动微信支付
    }

    /**
     * Replaces merReqList with exactly the items the manual adapter reports, then reprices; an
     * empty selection prices with no coin sources.
     */
    override fun getSelectedItem(selectedItem: List<SubmitOrderManualBean>) {
        merReqList.clear()
        for (i in selectedItem.indices) {
            merReqList.add(MerReq(selectedItem[i].boxScore, selectedItem[i].busienssId ?: "", selectedItem[i].busienssType, selectedItem[i].blocFlag, selectedItem[i].blocId))
        }
        loadScoreCalculation()
    }

    /**
     * Sends the goods id, the current merReqList and the stock id; scoreCalculationObserve shows
     * the result.
     */
    fun loadScoreCalculation() {
        vipHomeVM.getScoreCalculation(ScoreCalculationParamBean(currentGoodsInfo.goodsId, merReqList, currentGoodsInfo.id)).observe(this, scoreCalculationObserve)
    }

    /**
     * A positive deductionPrice shows the deduction line. A score of 300 gives a total ending in
     * "+300乐乐币" and "本次已用:300乐乐币", while a score of 0 shows the price alone.
     */
    private val scoreCalculationObserve: NewResponseObserver<ScoreCalculationResultBean> = object : NewResponseObserver<ScoreCalculationResultBean>() {
        override fun value(response: BaseResponse<ScoreCalculationResultBean>) {
            response.let {
                if (response.data != null) {
                    if (response.data!!.deductionPrice > 0) {
                        tv_use_lele_bi.visibility = View.VISIBLE
                        tv_use_lele_bi.text = "乐乐币已抵扣¥" + response.data!!.deductionPrice
                    } else {
                        tv_use_lele_bi.visibility = View.GONE
                    }
                    if (response.data!!.score == 0) {
                        tv_need_pay_point.visibility = View.GONE
                        tv_total_size_to_r.setText("¥" + MathUtils.formatDouble(response.data!!.price))
                    } else {
                        tv_total_size_to_r.setText("¥" + MathUtils.formatDouble(response.data!!.price) + "+" + response.data!!.score + "乐乐币")
                        tv_need_pay_point.visibility = View.VISIBLE
                        tv_need_pay_point.text = "本次已用:" + response.data!!.score + "乐乐币"
                        tv_giftbox_gopay.setClickable(true)
                        tv_giftbox_gopay.setSelected(true)
                    }
                }
            }
        }
    }

    /**
     * Each call shows loading and requests the order detail for ordereId; orderDetailObserve
     * decides whether to ask again.
     */
    fun checkPayStatus() {
        vipHomeVM.postOrderDetail(ordereId).observe(this, orderDetailObserve!!)
        showLoading()
    }

    /**
     * Each reply either counts toward a result or asks again at once. Three replies reporting 200
     * open PointMallPaySuccessActivity, or PaySucceedActivity when goodsType is 100. Three
     * reporting 100 open the order list. The two counters are separate, and any other status only
     * asks again, so polling continues until a counter reaches 3.
     */
    private val orderDetailObserve: NewResponseObserver<NewPointOrderDetail> = object : NewResponseObserver<NewPointOrderDetail>() {
        override fun value(response: BaseResponse<NewPointOrderDetail>) {
            if (response.data != null) {
                if ((response.data!!.cashStatus == 200) || response.data!!.state == 200) {
                    paycount++
                    if (paycount == 3) {
                        if (goodsType != 100) {
                            ARouter.getInstance().build("/mine/PointMallPaySuccessActivity").withString("OrderId", ordereId).navigation()
                            closeLoading()
                            finish()
                        } else {
                            ARouter.getInstance().build("/mine/PaySucceedActivity").withString("OrderId", ordereId).withInt("deliveryType", 300).navigation()
                            closeLoading()
                            finish()
                        }
                        return
                    }
                } else {
                    if ((response.data!!.cashStatus == 100) || response.data!!.state == 100) {
                        payFailedCount++
                        if (payFailedCount == 3) {
                            ARouter.getInstance().build("/mine/HomePointsOrderActivity").navigation()
                            closeLoading()
                            finish()
                            return
                        }
                    }
                }
                checkPayStatus()
            }
        }
    }

    /**
     * Runs on the main thread; a WeChat success or cancel both start polling, since the order
     * detail is what decides the outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event is WxPaySuccessEvent) {
            if (event.success) {
                checkPayStatus()
            }
        } else if (event is WxPayCancelEvent) {
            if (event.cancel) {
                checkPayStatus()
            }
        }
    }

    /**
     * Reloads delivery addresses each time the screen becomes visible, including after the add or
     * pick screens, unless goodsType is 100.
     */
    override fun onStart() {
        super.onStart()
        if (goodsType != 100) {
            vipHomeVM.loadDeliveryAddress().observe(this, addressObserver!!)
        }

    }

    /**
     * Matches the registration in initView, so no pay events are delivered to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
