/*
 * Lists a user's point orders in one RecyclerView, page by page, with a two-column grid of
 * suggested goods below it once the last page has loaded. loadDataChild picks the request from
 * type and index. Its observers replace the adapter data when offsetPage is 1 and append on later
 * pages, so offsetPage and mTotalPage are shared paging state that the refresh listener and the
 * action observers reset or step. Row child taps route on platform, jumpStatus, state and
 * cashStatus to detail, after-sale, invoice, call or pickup screens. Delete and cancel store
 * selectOrderId before showing a dialog, and the dialog's closed callback sends the request and
 * reloads page 1.
 */
package com.sylevan.yhmalls.module_mine.order.points

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.CancelOrderDialog
import com.sylevan.yhmalls.baselib.widget.DeleteOrderDialog
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.OrderVm
import com.sylevan.yhmalls.module_mine.order.adapter.PointOrderAdapter
import com.sylevan.yhmalls.module_mine.order.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_mine.order.normal.bill.OpenBillActivity
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestAfterMarketSuccessActivity
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestOrderAfterMarket
import com.sylevan.yhmalls.module_mine.order.widget.BackMoneyDialog
import com.sylevan.yhmalls.module_mine.points.activitys.OrderChangeActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PayOrderDetailsActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PointProductDetaileActivity
import com.sylevan.yhmalls.module_mine.points.adapter.SpecialAdapter
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.OrderIdBean
import com.sylevan.yhmalls.module_mine.points.imp.StringImp
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.fragment_point_order_layout.*
import java.util.ArrayList

/**
 * Shows one page of point orders, set up by the "type" and "index" arguments from getInstance.
 * When type is "999", the list comes from getListOrderRefund through changeObserver, and row taps
 * open OrderChangeActivity. The dialogs report back through onTextChosen and closed.
 */
class PointOrderFragment : BaseFragment(), StringImp, ImpIntent {
    /**
     * Created in initViews, so any use before that throws the lateinit access error;
     * cancelWithReasonObserver dismisses it.
     */
    lateinit var dialog: BackMoneyDialog
    private lateinit var pointOrderAdapter: PointOrderAdapter
    /**
     * Every request method returns LiveData that is observed with this fragment as lifecycle
     * owner, so callbacks stop once the fragment's lifecycle is destroyed.
     */
    val orderVm: OrderVm = OrderVm()
    /**
     * Filled by initArgus; "999" switches to the refund feed, and any other value is sent as the
     * condition of getOrderListByCondition.
     */
    private var type = ""
    /**
     * The order that onTextChosen cancels with the typed reason.
     */
    var mOrderId = ""
    /**
     * Platform filter string rebuilt from index on each loadDataChild call outside the refund
     * feed.
     */
    private var platforms = ""
    /**
     * Built once and reused for every row, which is why each show first removes it if it is still
     * added.
     */
    val deleteOrderDialog = DeleteOrderDialog(this)
    val cancelOrderDialog = CancelOrderDialog(this)
    /**
     * Written before either dialog is shown, because closed receives only a tag and reads the
     * order id from here.
     */
    var selectOrderId = ""
    private lateinit var baoKAdapter: SpecialAdapter
    /**
     * Tab index from the arguments, defaulting to 0; it only selects the platforms filter.
     */
    private var index = 0
    var cashStatus = 0
    var state = 0
    /**
     * Used only for the no-reason cancel in closed, which answers with a BaseResponse wrapper.
     */
    private var pointVm: PointVm = PointVm()
    /**
     * One-based page that was last requested; load-more raises it before the request, and error
     * observers lower it again.
     */
    private var offsetPage = 1
    /**
     * Page count from the last response; load-more compares offsetPage against it.
     */
    private var mTotalPage = 1
    var mPosition = 0//取消订单退款的position
    var pointOrderBean: Record? = null
    /**
     * Read once when the fragment is constructed and used for device goods lookups; doYouLike
     * reads its own fresh copy.
     */
    val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
    /**
     * Replaced or cleared only when page 1 arrives in pointOrderObserver. Row-tap routing reads
     * cashStatus and state from it by position.
     */
    var orderList: MutableList<Record> = ArrayList()
    /**
     * Left empty; loading starts from onResume instead.
     */
    override fun loadData() {
    }

    override fun setViewId(): Int {
        return R.layout.fragment_point_order_layout
    }

    /**
     * Builds the order list, its child-click routing, paging and the suggestion grid; no request
     * is sent here.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The cancel reason typed here comes back through onTextChosen, which cancels mOrderId.
        dialog = BackMoneyDialog(activity!!, "取消订单", this)
        rv_point_orders.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        // Starts with no data; the observers fill it through setNewData and addData.
        pointOrderAdapter = PointOrderAdapter(null, false)
        rv_point_orders.adapter = pointOrderAdapter
        // A single listener serves every child view of a row and branches on the tapped view's id.
        pointOrderAdapter.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                i: Int
            ) {
                // The row is read from the adapter at position i; a null item makes this cast
                // throw.
                val data = adapter?.getItem(i) as Record
                when (view.id) {
                    R.id.ll_point_item_click -> {
                        // The refund feed always opens the change screen; other feeds route on the
                        // row's status codes.
                        when (type) {
                            "999" -> {
                                val bundle = Bundle()
                                bundle.putString("exchangeId", data.id)
                                startActivity(bundle, OrderChangeActivity::class.java)
                            }
                            else -> when {
                                // Status is read from orderList at position i, not from data.
                                // Example: cashStatus 100 with state 800 opens
                                // PayOrderDetailsActivity, while cashStatus 100 with state 300, or
                                // state 100 alone, opens WaitPayActivity.
                                orderList[i].cashStatus == 100 || orderList[i].state == 100 -> {
                                    when (orderList[i].state) {
                                        800 -> {
                                            val bundle = Bundle()
                                            bundle.putString("orderId", data.id)
                                            startActivity(
                                                bundle,
                                                PayOrderDetailsActivity::class.java
                                            )
                                        }
                                        else -> ARouter.getInstance()
                                            .build("/vip/WaitPayActivity")
                                            .withString(
                                                "OrderId",
                                                data.id
                                            ).navigation()
                                    }
                                }
                                // Reached only when neither cashStatus nor state is 100; state 700
                                // also goes to the waiting-payment route.
                                orderList[i].state == 700 -> {
                                    ARouter.getInstance()
                                        .build("/vip/WaitPayActivity")
                                        .withString(
                                            "OrderId",
                                            data.id
                                        )
                                        .navigation()
                                }
                                else -> {
                                    // Any other status combination opens the order detail screen.
                                    val bundle = Bundle()
                                    bundle.putString("orderId", data.id)
                                    startActivity(bundle, PayOrderDetailsActivity::class.java)
                                }
                            }
                        }
                    }

                    R.id.tv_order_list_open_bill -> {
                        val intent = Intent(mContext, OpenBillActivity::class.java)
                        intent.putExtra("orderId", data.id)
                        intent.putExtra("billAccount", data.oughtToAmount)
                        intent.putExtra("invoiceShowInfoFlag", data.invoiceShowInfoFlag)
                        intent.putExtra("imgUrl", data.goodsImg)
                        // Only an invoice value of exactly 1 marks the invoice as already issued;
                        // 0, 2 or any other value passes false.
                        if (data.invoice == 1) {
                            intent.putExtra("isBillSuccess", true)
                        } else {
                            intent.putExtra("isBillSuccess", false)
                        }
                        startActivity(intent)

                    }

                    R.id.tv_point_cancel -> {
                        // After-sale routing for platform 500 depends only on jumpStatus; a
                        // jumpStatus not listed below does nothing.
                        if (data.platform == 500) {
                            when (data.jumpStatus) {
                                100 -> {
                                    val intent =
                                        Intent(mContext, RequestOrderAfterMarket::class.java)
                                    intent.putExtra("orderId", data.id)
                                    startActivity(intent)
                                }
                                200 -> {
                                    // The refund case is checked first, so a row that qualifies
                                    // for both refund and exchange opens type 1. If neither
                                    // qualifies, the tap does nothing.
                                    if (data.orderRefundId != null && data.refundState != 101 && data.refundState != 201) {
                                        val intent = Intent(
                                            mContext,
                                            RequestAfterMarketSuccessActivity::class.java
                                        )
                                        intent.putExtra("type", 1)
                                        intent.putExtra("orderId", data.id)
                                        startActivity(intent)
                                    } else if (data.exchangeId != null && data.exchangeState != 100 && data.exchangeState != -100 && data.exchangeState != -200) {
                                        val intent = Intent(
                                            mContext,
                                            RequestAfterMarketSuccessActivity::class.java
                                        )
                                        intent.putExtra("type", 2)
                                        intent.putExtra("orderId", data.id)
                                        startActivity(intent)
                                    }
                                }
                                // jumpStatus 700 shows a toast and opens no screen.
                                700 -> BoxLifeToast.info("已超过售后时间")

                                // Both 300 and 400 show the same toast and open no screen.
                                300, 400 -> BoxLifeToast.info("售后处理中，请耐心等待")
                            }
                        } else if (data.platform == 400) {
                            // For platform 400 with jumpStatus 0, only states 400, 500 and 600
                            // open the request screen; other states ignore the tap. Platforms
                            // other than 500 and 400 also ignore it.
                            if (data.jumpStatus == 0) {
                                when (data.state) {
                                    400, 500, 600 -> {
                                        val intent =
                                            Intent(mContext, RequestOrderAfterMarket::class.java)
                                        intent.putExtra("orderId", data.id)
                                        startActivity(intent)
                                    }
                                }
                            } else {
                                when (data.jumpStatus) {
                                    100 -> {
                                        val intent =
                                            Intent(mContext, RequestOrderAfterMarket::class.java)
                                        intent.putExtra("orderId", data.id)
                                        startActivity(intent)
                                    }
                                    // Unlike platform 500, this branch opens type 2 without
                                    // checking any exchange or refund fields.
                                    200 -> {
                                        val intent = Intent(
                                            mContext,
                                            RequestAfterMarketSuccessActivity::class.java
                                        )
                                        intent.putExtra("type", 2)
                                        intent.putExtra("orderId", data.id)
                                        startActivity(intent)
                                    }
                                    700 -> BoxLifeToast.info("已超过售后时间")

                                    300, 400 -> BoxLifeToast.info("售后处理中，请耐心等待")
                                }
                            }
                        }
                    }

                    // The loading overlay needs the host to be HomePointsOrderActivity; hosted
                    // anywhere else, this cast throws before the request is sent.
                    R.id.tv_point_to_pay -> {
                        (context as HomePointsOrderActivity).showLoading("确认中...")
                        orderVm.gotGoods(OrderIdBean(data.id))
                            .observe(this@PointOrderFragment, object :
                                ResponseObserver<Any>() {
                                override fun value(value: Any?) {
                                    BoxLifeToast.success("确认收货")
                                    // Reload from page 1 so the list is replaced, not appended.
                                    offsetPage = 1
                                    loadDataChild()
                                }

                                // Closes the overlay opened for this request; the list reload
                                // above manages its own loading overlay.
                                override fun onCompleted() {
                                    (context as HomePointsOrderActivity).closeLoading()
                                }
                            })

                    }

                    // Opens the change screen with the row id under the key "exchangeId", the same
                    // key the refund feed's row tap uses.
                    R.id.tv_check_detail -> {
                        val bundle = Bundle()
                        bundle.putString("exchangeId", data.id)
                        startActivity(bundle, OrderChangeActivity::class.java)

                    }

                    R.id.tv_call_shop -> {
                        // The runtime permission is requested only when a number exists; dialing
                        // happens only in the granted callback, and denial only shows a toast.
                        if (data.marketTel != null) {
                            AndPermission.with(context)
                                .runtime()
                                .permission(Manifest.permission.CALL_PHONE)
                                .onDenied(object : Action<List<String?>?> {
                                    override fun onAction(permissions: List<String?>?) {
                                        BoxLifeToast.error("申请打电话权限失败")
                                    }
                                })
                                .onGranted(object : Action<List<String?>?> {
                                    override fun onAction(permissions: List<String?>?) {
                                        AppUtil.dial(data.marketTel)
                                    }
                                })
                                .start()
                        } else {
                            BoxLifeToast.info("暂无客服电话")
                        }
                    }
                    // 查看取货详情
                    R.id.tv_point_get_goods_code -> {
                        // Passes the row id as "key" plus its deliveryType to the pickup detail
                        // route.
                        ARouter.getInstance()
                            .build("/mine/GoodsStockDetailActivity")
                            .withString("key", data.id)
                            .withInt("deliveryType", data.deliveryType)
                            .navigation()

                    }

                    R.id.ll_order_title1 -> {
                        // Platform 500 first fetches the device goods with the stored location,
                        // then opens the gift box screen from the response; payType 300 maps to 2
                        // and every other payType maps to 1.
                        if (data.platform == 500) {
                            orderVm.getDeviceGoodsDetails(
                                data.stockId,
                                boxLocation.latitude,
                                boxLocation.longitude
                            ).observe(
                                this@PointOrderFragment,
                                object : ResponseObserver<GoodsDetailsBean>() {
                                    override fun value(o: GoodsDetailsBean?) {

                                        // A null response opens nothing.
                                        o?.run {
                                            ARouter.getInstance()
                                                .build("/vip/GifBoxDetailActivity")
                                                .withString("deviceId", deviceId)
                                                .withString("goodsId", goodsId)
                                                .withString("boxLocation", marketName)
                                                .withInt(
                                                    "payType",
                                                    if (data.payType == 300) {
                                                        2
                                                    } else {
                                                        1
                                                    }
                                                )
                                                .navigation()
                                        }
                                    }
                                })
                        } else if (data.platform == 200) {
                            // Platform 200 opens the VIP home for the row's marketId, passing 0
                            // and an empty string as the other constructor arguments.
                            ARouter.getInstance()
                                .build("/vip/MallVIPHomeActivity")
                                .withSerializable(
                                    "MallVIPData",
                                    MallVIPData(0, data.marketId, "")
                                )
                                .navigation()
                        } else if (data.platform == 400) {
                            // 积分商城
                            AppConfig.saveBackPointShop(true)
                            // The flag is saved before MainActivity opens. The host activity then
                            // finishes, which fails if the host is not a BaseActivity.
                            ARouter.getInstance().build("/main/MainActivity").navigation()
                            (activity as BaseActivity).finish()
                        }
                    }

                    // The dialog is removed with commitNow so the removal is finished before show
                    // runs; showing a dialog fragment that is still added would throw.
                    R.id.tv_point_delete_order -> {
                        selectOrderId = data.id
                        if (deleteOrderDialog.isAdded) {
                            childFragmentManager.beginTransaction().remove(deleteOrderDialog).commitNow()
                        }
                        deleteOrderDialog.show(
                            childFragmentManager, "delete_order_dialog"
                        )
                    }

                    // Builds a new popup on every tap; its only action deletes this row's order.
                    R.id.tv_order_list_more -> {
                        //更多按钮
                        val moreMenuView: View =
                            View.inflate(mContext, R.layout.order_list_more_layout, null)
                        val popupWindow = PopupWindow(mContext)
                        popupWindow.contentView = moreMenuView
                        popupWindow.setBackgroundDrawable(
                            mContext.getDrawable(R.drawable.wait_pay_more_popuwindow_back)
                        )
                        // The size is given in dp and converted to pixels: 95 by 42.
                        popupWindow.width = ScreenUtil.dip2px(mContext, 95f)
                        popupWindow.height = ScreenUtil.dip2px(mContext, 42f)
                        popupWindow.elevation = 3f
                        val location = IntArray(2)
                        // The popup is placed from the tapped view's top-left screen position,
                        // shifted 50dp down.
                        view.getLocationOnScreen(location)
                        // Outside-touchable together with focusable lets a tap outside the popup
                        // dismiss it.
                        popupWindow.isOutsideTouchable = true
                        popupWindow.isFocusable = true
                        // The whole content view is the click target; it dismisses the popup, then
                        // follows the same delete path as the delete button.
                        popupWindow.contentView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                popupWindow.dismiss()
                                selectOrderId = data.id
                                if (deleteOrderDialog.isAdded) {
                                    childFragmentManager.beginTransaction().remove(deleteOrderDialog).commitNow()
                                }
                                deleteOrderDialog.show(
                                    childFragmentManager, "delete_order_dialog"
                                )
                            }
                        })
                        popupWindow.showAtLocation(
                            view, Gravity.NO_GRAVITY, location[0], location[1] + ScreenUtil.dip2px(
                                mContext, 50f
                            )
                        )
                    }

                    R.id.tv_order_list_cancel_order -> {
                        selectOrderId = data.id
                        // Unlike delete, an already added cancel dialog is left as it is and is
                        // not shown again.
                        if (!cancelOrderDialog.isAdded) {
                            cancelOrderDialog.show(
                                childFragmentManager, "cancel_order_dialog"
                            )
                        }
                    }
                }

            }
        })

        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with offsetPage 3 and mTotalPage 3, no request is sent and the footer
                // shows no more data; with offsetPage 2 the next call loads page 3.
                if (offsetPage >= mTotalPage) {
                    refresh.finishLoadMoreWithNoMoreData()
                } else {
                    // Raised before the request so the observers see the new page; the error paths
                    // lower it again on failure.
                    offsetPage++
                    loadDataChild()
                }

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes pointOrderObserver and changeObserver replace the list
                // instead of appending to it.
                offsetPage = 1
                loadDataChild()
            }
        })
        // Two-column grid for the suggestion cards that doYouLike fills.
        rv_point_goods.setLayoutManager(
            GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        )
        baoKAdapter = SpecialAdapter(null)
        rv_point_goods.adapter = baoKAdapter
        // Grid items are the points bean Record, a different type from the order Record, hence the
        // fully qualified cast.
        baoKAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val data = adapter.getItem(i) as com.sylevan.yhmalls.module_mine.points.bean.Record
                val bundle = Bundle()
                // Every value is passed as a string, including the numeric id, pay type and type.
                bundle.putString("detail_id", data.id.toString())
                bundle.putString("point_pay_type", data.payType.toString())
                bundle.putString("point_type", data.type.toString())
                startActivity(bundle, PointProductDetaileActivity::class.java)
            }
        }
    }

    /**
     * 你可能喜欢
     */
    fun doYouLike() {
        // Always asks for the same fixed page with the current stored location; the result only
        // replaces the grid's data through indexObserver.
        val boxLocation = BaseApplication.getBoxLocation()
        orderVm.loadGetPage(
            boxLocation.latitude, boxLocation.longitude, "", 0, 1, 4,
            1
        )
            .observe(this, indexObserver)
    }

    override fun initArgus(mArguments: Bundle) {
        // Requires a "type" string in the arguments, as getInstance supplies; a missing key makes
        // this cast throw.
        type = mArguments.get("type") as String
        // Defaults to 0, which selects the widest platform filter.
        index = mArguments.getInt("index", 0)
    }

    /**
     * 加载积分订单
     */
    fun loadDataChild() {
        (activity as BaseActivity).showLoading()
        // Every call shows the host's loading overlay; each list observer's onCompleted closes it.
        if (type == "999") {
            orderVm.getListOrderRefund(offsetPage)
                .observe(this, changeObserver)
        } else {
            // Example: index 3 gives "200,400" and index 2 gives "200,500". An index outside 0 to
            // 6 keeps the previous value, which starts as "".
            when (index) {
                0, 1, 5, 6 -> platforms = "200,400,500"
                3, 4 -> platforms = "200,400"
                2 -> platforms = "200,500"
            }
            // Requests 10 orders per page for offsetPage with the current type and platforms.
            orderVm.getOrderListByCondition(10, offsetPage, type, platforms).observe(
                this, pointOrderObserver
            )
        }
    }

    /**
     * On success, cancelWithReasonObserver dismisses the dialog and removes the row at mPosition.
     */
    override fun onTextChosen(returnText: String) {
        // Sends the cancel for mOrderId with the reason returned by the dialog.
        orderVm.cancelOrder(mOrderId, returnText).observe(this, cancelWithReasonObserver)
    }

    /**
     * Every resume reloads from page 1, so returning from a detail or after-sale screen replaces
     * the list with fresh data.
     */
    override fun onResume() {
        super.onResume()
        offsetPage = 1
        loadDataChild()
    }

    /**
     * Only the "delete_order" and "cancel_order" tags send a request; any other tag does nothing.
     */
    override fun closed(tag: String) {
        if (tag == "delete_order") {
            orderVm.mallDelOrderById(DeleteOrderBean(selectOrderId))
                .observe(this, deleteOrderObserver)
        } else if (tag == "cancel_order") {
            pointVm.cancelOrder(selectOrderId).observe(this, cancelOrderObserve)
        }
    }

    /**
     * Null data or null records leave the grid as it was.
     */
    private val indexObserver: ResponseObserver<HotBean> = object : ResponseObserver<HotBean>() {
        override fun value(data: HotBean?) {
            if (data != null) {
                data.records?.let { baoKAdapter.setNewData(data.records) }
            }
        }
    }

    /**
     * Handles the normal order feed: it sets paging, shows the suggestion grid on the last page,
     * and replaces or appends rows.
     */
    private val pointOrderObserver: ResponseObserver<PointOrderBean> =
        object : ResponseObserver<PointOrderBean>() {
            override fun value(data: PointOrderBean?) {
                if (data != null) {
                    // Example: pages 3 with offsetPage 3 shows the grid and loads suggestions;
                    // offsetPage 1 of 3 hides it. tv_like is hidden in both cases.
                    mTotalPage = data.pages
                    if (offsetPage >= mTotalPage) {
                        tv_like.visibility = View.GONE
                        rv_point_goods.visibility = View.VISIBLE
                        doYouLike()
                    } else {
                        tv_like.visibility = View.GONE
                        rv_point_goods.visibility = View.GONE
                    }
                    if (data.records != null) {
                        if (offsetPage == 1) {
                            // An empty first page clears orderList and gives the adapter the empty
                            // list, so stale rows disappear.
                            if (data.records!!.isEmpty()) {
                                tv_empty_no.visibility = View.VISIBLE
                                orderList.clear()
                                pointOrderAdapter.setNewData(data.records)
                            } else {
                                // orderList is pointed at the new first page, so row routing reads
                                // status from these records.
                                orderList = data.records as MutableList<Record>
                                pointOrderAdapter.setNewData(data.records)
                                tv_empty_no.visibility = View.GONE
                                msv_point_order_us.viewState = MultiStateView.ViewState.CONTENT
                            }

                            refresh.finishRefresh()
                        } else {
                            // Later pages are appended to the adapter after the rows already
                            // shown.
                            pointOrderAdapter.addData(data.records!!)
                            refresh.finishLoadMore()
                        }
                    }
                }
            }

            // Stops both refresh animations and steps the page back so the next load-more asks for
            // the same page; page 1 never drops below 1.
            override fun netError(message: String) {
                refresh.finishRefresh()
                refresh.finishLoadMore()
                BoxLifeToast.info(message)
                if (offsetPage > 1) offsetPage--
            }

            // Same rollback as netError, with the error code placed before the message in the
            // toast.
            override fun handleError(errorCode: String, message: String) {
                refresh.finishRefresh()
                refresh.finishLoadMore()
                BoxLifeToast.info(errorCode + message)
                if (offsetPage > 1) offsetPage--
            }

            override fun onCompleted() {
                (activity as BaseActivity).closeLoading()
            }
        }

    /**
     * On success, closes the reason dialog and removes the adapter row at mPosition.
     */
    private val cancelWithReasonObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(data: Any?) {
            dialog.dismiss()
            pointOrderAdapter.remove(mPosition)
            BoxLifeToast.info("操作成功")
        }
    }

    /**
     * 退款订单数据
     */
    val changeObserver: ResponseObserver<PointOrderBean> =
        object : ResponseObserver<PointOrderBean>() {
            override fun value(data: PointOrderBean?) {
                if (data != null) {
                    mTotalPage = data.pages
                    if (data.records != null) {
                        if (offsetPage == 1) {
                            if (data.records!!.isEmpty()) {
                                // Unlike pointOrderObserver, this feed marks an empty first page
                                // with the EMPTY view state instead of tv_empty_no.
                                msv_point_order_us.viewState = MultiStateView.ViewState.EMPTY
                            } else {
                                pointOrderAdapter.setNewData(data.records)
                                msv_point_order_us.viewState = MultiStateView.ViewState.CONTENT
                            }
                            refresh.finishRefresh()
                        } else {
                            // Later pages are appended after the rows already shown.
                            pointOrderAdapter.addData(data.records!!)
                            refresh.finishLoadMore()
                        }
                    }
                }
            }

            // On failure it only steps the page back and leaves the refresh animations as they
            // are.
            override fun failed() {
                if (offsetPage > 1) offsetPage--
            }

            override fun onCompleted() {
                (activity as BaseActivity).closeLoading()
            }
        }
    /**
     * After a delete, reloads from page 1 so the list is replaced.
     */
    val deleteOrderObserver: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(data: Any?) {
            BoxLifeToast.success("删除成功")
            offsetPage = 1
            loadDataChild()
        }
    }
    /**
     * This observer gets the whole BaseResponse; the list reloads only when its data is true, and
     * false or null shows nothing.
     */
    private val cancelOrderObserve: NewResponseObserver<Boolean> =
        object : NewResponseObserver<Boolean>() {
            override fun value(data: BaseResponse<Boolean>) {
                if (data.data == true) {
                    BoxLifeToast.info("订单已取消")
                    offsetPage = 1
                    loadDataChild()
                }
            }
        }

    companion object {
        /**
         * Creates the fragment with the two arguments that initArgus reads; creating it any other
         * way leaves "type" missing.
         */
        fun getInstance(type: String, index: Int): PointOrderFragment {
            val fragment = PointOrderFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
