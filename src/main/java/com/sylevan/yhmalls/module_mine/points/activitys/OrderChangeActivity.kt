/*
 * Shows one points-order exchange request and lets the user act on it. The screen reads an
 * exchange id from the launching intent. Each onResume, and each pull-to-refresh, calls loadDatas,
 * which makes two PointVm requests: the order detail and the return address. Their observers copy
 * the results into the views and into pointOrderDetail and changeAddressBean. onClickEvent reads
 * those two fields, so most buttons only work once the matching response has arrived. The order
 * detail observer picks labels, colours and which buttons to show from the numeric
 * exchangeStateDetails code.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.InformationActivity
import com.sylevan.yhmalls.module_mine.order.bean.ExchangeIdBean
import com.sylevan.yhmalls.module_mine.order.bean.OrderDetail
import com.sylevan.yhmalls.module_mine.order.normal.detail.OrderRequestMoneyActivity
import com.sylevan.yhmalls.module_mine.points.bean.ChangeAddressBean
import com.sylevan.yhmalls.module_mine.points.bean.PointOrderDetail
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.activity_order_change.*

class OrderChangeActivity : BaseActivity() {
    // The last non-null order detail received. Every click except the back arrow needs it, and a
    // later null response does not clear it.
    var pointOrderDetail: PointOrderDetail? = null
    // The last non-null return address. The logistics-entry button does nothing until it is set.
    var changeAddressBean: ChangeAddressBean? = null
    private val pointVm = PointVm()
    // The exchange id taken from the intent extras. It keys both detail requests, and the cancel
    // request takes the id from the loaded detail instead.
    var exchangeId = ""
    override fun contentViewId(): Int {
        return R.layout.activity_order_change
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no extras at all, the !! throws; an empty id falls through to the warning below.
        exchangeId = intent.extras?.getString("exchangeId", "")!!
        if (exchangeId.equals("") || exchangeId == null) {
            // The warning text means parameter error. finish() does not return from initView, so
            // the listeners below are still attached.
            toastWarn("参数异常")
            finish()
        }

        header_left.setOnClickListener(ClickProxy(this))
        tv_input_wl.setOnClickListener(ClickProxy(this))
        tv_point_cancel.setOnClickListener(ClickProxy(this))
        tv_point_to_pay.setOnClickListener(ClickProxy(this))
        tv_point_shenqingtuikuan.setOnClickListener(ClickProxy(this))
        tv_pz.setOnClickListener(ClickProxy(this))
        srl_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadDatas()
                // The refresh spinner stops right away, before either request answers, so the
                // views update after the spinner is gone.
                srl_refresh.finishRefresh()
            }
        })
    }

    // Runs from onResume and from refresh, so coming back from a screen this one opened, such as
    // logistics entry, reloads both responses.
    fun loadDatas() {
        pointVm
            .getExchangeOrderDetailsById(exchangeId)
            .observe(this, observer)
        pointVm
            .getExchangeAddress(exchangeId)
            .observe(this, addressObserver)
    }

    val addressObserver = object : ResponseObserver<ChangeAddressBean>() {
        override fun value(value: ChangeAddressBean?) {
            // A null address leaves the previous texts on screen.
            if (value != null) {
                changeAddressBean = value
                tv_get_person.text = value.deliveryPerson
                tv_address.text = value.address
                tv_mobile.text = value.contact
            }
        }
    }
    val observer = object : ResponseObserver<PointOrderDetail>() {
        override fun value(value: PointOrderDetail?) {
            if (value != null) {
                // Switches the state view to its content layout; a null detail switches it to the
                // empty layout in the else branch.
                msv_state.viewState = MultiStateView.ViewState.CONTENT
                pointOrderDetail = value
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance,
                    "https://img.cdn.example/" + value.goodsImg,
                    iv_icon
                )
                tv_name.text = value.goodsName.toString()
                tv_model.text = (value.sku ?: "").toString()
                // Several labels are written twice in this block. tv_order_no ends up showing
                // goodsNum, or the damaged-on-arrival text when exchangeWhy is 100. tv_order_time
                // ends up showing exchangeTime, and tv_pay_type ends up showing value.id.
                tv_order_no.text = value.goodsNum.toString()
                tv_order_time.text = value.createTime.toString()
                tv_pay_type.text = if (value.platform == 400 || value.platform == 500) {
                    "乐乐币支付"
                } else {
                    "积分支付"
                }

                tv_goods_numbs.text = "数量:" + value.goodsNum
                // The address block is hidden on every bind and shown again only for state 310,
                // where the user must ship the goods back.
                ll_address.visibility = View.GONE
                if (value.exchangeWhy == 100) {
                    tv_order_no.text = "商品到手损坏"
                }
                tv_order_time.text = value.exchangeTime
                tv_pay_type.text = value.id

                // The countdown starts from the server timestamp in every state. The terminal
                // states -100, 100, 110 and 500 then hide it.
                sure_date_cv.start(value.timestamp)
                // Each branch sets only some views. Anything a branch leaves alone keeps whatever
                // the layout or an earlier bind gave it, for example the cancel button shown at
                // 200 after a refresh. An unlisted code changes none of these views.
                when (value.exchangeStateDetails) {
                    -100 -> {
                        tv_need_pay_point.text = "换货申请已关闭"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#333333"))
                        tv_get_shop_num_order.text = "因您主动撤销换货申请,换货已关闭,如有需要请再次申请"
                        tv_point_shenqingtuikuan.visibility = View.VISIBLE
                        tv_pz.visibility = View.VISIBLE
                        tv_create_time.visibility = View.VISIBLE
                        tv_create_time.text = value.createTime
                        sure_date_cv.visibility = View.GONE
                        tv_point_shenqingtuikuan.visibility = View.GONE
                    }
                    // 100 and 110 show the same platform-refused texts. They differ only in
                    // punctuation. The refusal reason line appears only when refuseSeason is
                    // non-empty.
                    100 -> {
                        tv_need_pay_point.text = "平台拒绝换货，如有问题请再次换货,或联系客服"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#333333"))
                        tv_logistics.setTextColor(Color.parseColor("#333333"))
                        tv_get_shop_num_order.text = "平台拒绝您的换货请求，如有需要请重新申请"
                        if (value.refuseSeason != "" && value.refuseSeason != null) {
                            tv_logistics.visibility = View.VISIBLE
                            tv_logistics.text = "拒绝原因:" + value.refuseSeason

                        } else {
                            tv_logistics.visibility = View.GONE
                        }
                        tv_point_shenqingtuikuan.visibility = View.VISIBLE
                        tv_pz.visibility = View.VISIBLE
                        tv_create_time.visibility = View.VISIBLE
                        tv_create_time.text = value.createTime
                        sure_date_cv.visibility = View.GONE

                    }
                    110 -> {
                        tv_need_pay_point.text = "平台拒绝换货,如有问题请再次换货,或联系客服"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#333333"))
                        tv_logistics.setTextColor(Color.parseColor("#333333"))
                        tv_get_shop_num_order.text = "平台拒绝您的换货请求,如有需要请重新申请"
                        if (value.refuseSeason != "" && value.refuseSeason != null) {
                            tv_logistics.visibility = View.VISIBLE
                            tv_logistics.text = "拒绝原因:" + value.refuseSeason

                        } else {
                            tv_logistics.visibility = View.GONE
                        }
                        tv_point_shenqingtuikuan.visibility = View.VISIBLE
                        tv_pz.visibility = View.VISIBLE
                        tv_create_time.visibility = View.VISIBLE
                        tv_create_time.text = value.createTime
                        sure_date_cv.visibility = View.GONE
                    }
                    // 200: waiting for the platform. The user can still withdraw, and the red hint
                    // says a refusal or a timeout means applying again.
                    200 -> {
                        tv_point_cancel.visibility = View.VISIBLE
                        tv_need_pay_point.text = "等待平台处理~"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#FF1010"))
                        tv_get_shop_num_order.text =
                            "提示：若平台同意换货，请按照平台给出的地址退换，若平台拒绝或超时未处理，需要您重新申请"
                    }
                    // 310: the platform agreed. The user must enter logistics info, so the return
                    // address is shown next to the logistics-entry button.
                    310 -> {
                        ll_address.visibility = View.VISIBLE
                        tv_point_cancel.visibility = View.VISIBLE
                        tv_need_pay_point.text = "平台已同意，请尽快填写物流信息"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#FF1010"))
                        tv_get_shop_num_order.text =
                            "提示:请尽快填写物流信息"

                    }
                    // 320 and 330 show the user's shipment as "name{number}". From here on,
                    // withdrawing is hidden. At 330 a red note adds that the platform ships within
                    // 48 hours of receiving the goods.
                    320 -> {
                        tv_point_cancel.visibility = View.GONE
                        tv_need_pay_point.text = "用户已发货，等待平台签收"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#69c956"))
                        tv_get_shop_num_order.text =
                            "用户发货:" + value.logisticsName + "{" + value.logisticsNumber + "}"
                    }
                    330 -> {
                        tv_point_cancel.visibility = View.GONE
                        tv_need_pay_point.text = "平台已签收，等待平台发货"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#69c956"))
                        tv_get_shop_num_order.text =
                            "用户发货:" + value.logisticsName + "{" + value.logisticsNumber + "}"
                        tv_logistics.setTextColor(Color.parseColor("#FF1010"))
                        tv_logistics.text = "平台签收后会在48小时内发货"
                    }
                    // 400: the platform has shipped the replacement. The confirm-receipt button
                    // appears, and the note says the goods count as received if the user does not
                    // respond.
                    400 -> {
                        tv_point_cancel.visibility = View.GONE
                        tv_point_to_pay.visibility = View.VISIBLE
                        tv_need_pay_point.text = "平台已发货，请注意签收~"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#69c956"))
                        tv_get_shop_num_order.text =
                            "平台发货:" + value.logisticsName + "{" + value.logisticsNumber + "}"
                        tv_logistics.setTextColor(Color.parseColor("#FF1010"))
                        tv_logistics.text = "若逾期未响应，系统默认您将收到换货商品"
                    }
                    // 500: the exchange is done. The confirm button and the logistics note are
                    // hidden, and the creation time is shown.
                    500 -> {
                        tv_need_pay_point.text = "换货已完成~"
                        tv_get_shop_num_order.setTextColor(Color.parseColor("#69c956"))
                        tv_get_shop_num_order.text =
                            "平台发货:" + value.logisticsName + "{" + value.logisticsNumber + "}"
                        tv_logistics.visibility = View.GONE
                        tv_point_to_pay.visibility = View.GONE
                        tv_create_time.visibility = View.VISIBLE
                        tv_create_time.text = value.createTime
                        sure_date_cv.visibility = View.GONE
                    }
                }

            } else {
                msv_state.viewState = MultiStateView.ViewState.EMPTY
            }
        }
    }

    override fun onClickEvent(view: View) {
        // Every click except the back arrow is ignored until the order detail has loaded at
        // least once, because the whole switch runs inside this null check.
        if (view.getId() == R.id.header_left) {
            finish()
            return
        }
        pointOrderDetail?.let {
            when (view.getId()) {
                // Sends the detail's exchangeId and the serializable address to the logistics
                // screen, but only once the address response has arrived.
                R.id.tv_input_wl -> {
                    changeAddressBean?.let {
                        val bundle = Bundle()
                        bundle.putString("exchangeId", pointOrderDetail?.exchangeId)
                        bundle.putSerializable("address", changeAddressBean)
                        startActivity(bundle, InformationActivity::class.java)
                    }
                }
                R.id.header_left -> {
                    finish()
                }
                R.id.tv_point_cancel -> {
                    // Withdraws the exchange request. Only a non-null response shows the success
                    // toast and closes the screen; a null one leaves the screen as it is.
                    pointVm.getCancelRefund(ExchangeIdBean(it.exchangeId))
                        .observe(this, object : ResponseObserver<Any>() {
                            override fun value(value: Any?) {
                                value?.let {
                                    toastSuccess("撤销成功")
                                    finish()

                                }
                            }
                        })
                }
                R.id.tv_point_to_pay -> {//确认收货
                    // Confirms receipt by the detail's id, not the exchangeId. The success toast
                    // and the reload run on any response, null included.
                    pointVm
                        .userConfirm(it.id)
                        .observe(this, object : ResponseObserver<Any>() {
                            override fun value(value: Any?) {
                                BoxLifeToast.success("确认收货")
                                loadDatas()
                            }
                        })
                }
                R.id.tv_point_shenqingtuikuan -> {
                    // This button dials the order's contact number after asking for the CALL_PHONE
                    // runtime permission. A refusal shows an error toast. An empty contact shows a
                    // no-customer-service toast and asks for nothing.
                    if (!TextUtils.isEmpty(it.contact)) {
                        AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .onDenied { BoxLifeToast.error("申请打电话权限失败") }
                            .onGranted { _ ->
                                AppUtil.dial(it.contact)
                            }
                            .start()
                    } else {
                        BoxLifeToast.error("暂无客服")
                    }
                }
                R.id.tv_pz -> {
                    val bundle = Bundle()
                    // Builds an OrderDetail for the reship request. It fills id, image, name, sku,
                    // stockId and a source label from the exchange order, and sets every other
                    // argument to zero or empty.
                    val detail = OrderDetail(
                        0,
                        "",
                        0,
                        0,
                        0.0,
                        0,
                        it.id,
                        0,
                        it.goodsImg,
                        it.goodsName,
                        0,
                        it.sku,
                        0,
                        "",
                        "",
                        0,
                        0,
                        0,
                        0.0,
                        "",
                        if (it.platform == 200) "商场积分商城" else "积分商城",
                        it.stockId
                    )
                    bundle.putSerializable("orderDetail", detail)
                    // The type name means exchange reship, and the money-request screen receives
                    // it together with the order detail.
                    bundle.putString("typeName", "换货补寄")
                    startActivity(bundle, OrderRequestMoneyActivity::class.java)
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after initView, so loading also waits
        // for the activity to be resumed.
        loadDatas()
    }
}
