/*
 * Shows one order-status tab as a paged list with pull-to-refresh and load-more, and sends taps on
 * a row's buttons to the detail, payment, cancel, refund and pickup-voucher screens. getInstance
 * stores the tab type, initArgus reads it, initData creates the view model, and initViews wires
 * the refresh layout, the cancel dialog and the adapter. loadData asks the view model for page
 * mPage and observes the result with mOrderObserver. The refresh callbacks and the observer share
 * mPage and mTotalPage: each response sets the total, and a failure rolls the page back.
 * Cancelling first stores the tapped row and order id, then onTextChosen sends the reason, and
 * cancelWithReasonObserver removes that row.
 */
package com.sylevan.yhmalls.module_mine.order.normal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.OrderParams
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.get_goods.detail.GoodsStockDetailActivity
import com.sylevan.yhmalls.module_mine.order.adapter.OrderNesAdapter
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo
import com.sylevan.yhmalls.module_mine.order.normal.detail.OrderDetailActivity
import com.sylevan.yhmalls.module_mine.order.normal.detail.OrderRequestBackActivity
import com.sylevan.yhmalls.module_mine.order.widget.BackMoneyDialog
import com.sylevan.yhmalls.module_mine.points.imp.StringImp
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 各个状态的订单页面
 */
class HomeMyOrderFragment : BaseFragment(), StringImp {
    private lateinit var mHomeMyOrderVM: HomeMyOrderVM
    /**
     * Order-status type read from the "key" argument; it goes with each list request and is passed
     * on to the detail screen.
     */
    private var mType = 0
    private lateinit var orderAdapter: OrderNesAdapter
    /**
     * Current page, counted from 1; refresh resets it to 1 and load-more raises it while it is
     * below mTotalPage.
     */
    private var mPage = 1
    /**
     * Starts at 2 so a load-more is allowed before any response arrives; each response overwrites
     * it with value.page.
     */
    private var mTotalPage = 2
    var mPosition = 0
    var mOrderId: String = ""
    /**
     * Read once when the fragment is constructed; if it is null, loadData sends no request.
     */
    val userId = AppUtil.getUserId()

    lateinit var dialog: BackMoneyDialog

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        // getInt gives 0 when "key" is absent, which matches the field default.
        mType = mArguments.getInt("key")
    }

    override fun initData() {
        mHomeMyOrderVM = ViewModelProvider(this).get(HomeMyOrderVM::class.java)
    }

    override fun setViewId() = R.layout.fragment_home_my_order

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: with mPage 1 and mTotalPage 3, this loads page 2; at mPage 3 no
                    // request is sent and the footer shows no more data.
                    if (mPage < mTotalPage) {
                        mPage++
                        loadData()
                        // The footer is closed as soon as the request starts, not when its
                        // response arrives.
                        refreshLayout?.finishLoadMore()
                    } else
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Going back to page 1 makes mOrderObserver replace the adapter data with
                    // setNewData instead of appending.
                    mPage = 1
                    loadData()
                    refreshLayout?.finishRefresh()
                }
            })

        // The fragment is passed as the StringImp, so onTextChosen below receives the dialog text.
        // The !! throws if the fragment has no activity.
        dialog = activity?.let { BackMoneyDialog(it, "取消订单", this) }!!

        requireView().findViewById<RecyclerView>(R.id.rcv_order)
            .layoutManager = LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)

        // Starts with no rows; rows arrive through setNewData or addData in mOrderObserver.
        orderAdapter = OrderNesAdapter(null)

        orderAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // The cast throws if the adapter is null or the item at i is not a MineOrderInfo.
                var mineOrderInfo = adapter?.getItem(i) as MineOrderInfo

                when (view?.id) {
                    R.id.ll_order_child_item -> {
                        // Every branch uses only the first entry of orderDetail and does nothing
                        // when that list is null or empty.
                        if (!mineOrderInfo.orderDetail.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "order_params",
                                OrderParams(mineOrderInfo.orderDetail[0].orderId, mType)
                            )
                            startActivity(bundle, OrderDetailActivity::class.java)
                        }

                    }
                    R.id.tv_go_to_pay -> {
                        if (!mineOrderInfo.orderDetail.isNullOrEmpty())
                            // Navigates by route path with the first detail's discountPrice and
                            // orderId; payTime is passed as 15 * 60 = 900.
                            ARouter.getInstance().build("/app/ToBePayActivity")
                                .withDouble("payMoney", mineOrderInfo?.orderDetail!![0].discountPrice)
                                .withLong("payTime", 15 * 60L)
                                .withString("orderId", mineOrderInfo?.orderDetail!![0].orderId)
                                .navigation()
                    }
                    R.id.tv_cancel_order -> {
                        if (!mineOrderInfo.orderDetail.isNullOrEmpty()) {
                            // The cancel result arrives later, through onTextChosen and
                            // cancelWithReasonObserver, so the row and id are kept here.
                            mPosition = i
                            mOrderId = mineOrderInfo?.orderDetail!![0].orderId
                            dialog.show()
                        }
                    }
                    R.id.tv_shenqingtuikuan -> {
                        if (!mineOrderInfo.orderDetail.isNullOrEmpty()) {
                            val data = mineOrderInfo.orderDetail[0]
                            val brandName = mineOrderInfo.businessInfoModel?.brandName ?: ""
                            // Copies the shop's brand name onto the detail object before it is
                            // serialized; this is "" when businessInfoModel or its brandName is
                            // null.
                            data.brandName = brandName
                            val bundle = Bundle()
                            bundle.putSerializable("orderDetail", data)
                            startActivity(bundle, OrderRequestBackActivity::class.java)
                        }
                    }
                    R.id.tv_tihuopingzheng -> {
                        if (!mineOrderInfo.orderDetail.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("key", mineOrderInfo.orderDetail[0].orderId)
                            startActivity(bundle, GoodsStockDetailActivity::class.java)
                        }
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rcv_order)
            .adapter = orderAdapter
    }

    override fun loadData() {
        if (userId != null) {
            // Each call returns a new LiveData and observes it, so every load registers
            // mOrderObserver on its own source.
            mHomeMyOrderVM.loadOrderList(mType, userId, mPage)
                .observe(this, mOrderObserver)
        }
    }


    private val mOrderObserver =
        object : OriginResponseObserver<MutableList<MineOrderInfo>>() {
            override fun value(value: BaseResponse<MutableList<MineOrderInfo>>) {
                // The page count comes from each response, so the load-more limit follows the
                // server's latest figure.
                mTotalPage = value.page
                val result = value.result
                if (result != null) {
                    // An empty result switches to EMPTY only on the first page.
                    if (result.size == 0 && mPage == 1) {
                        requireView().findViewById<MultiStateView>(R.id.msv_order)
                            .setViewState(MultiStateView.ViewState.EMPTY)
                    } else {
                        // Page 1 replaces the list; any later page is added after the rows already
                        // shown.
                        if (mPage == 1)
                            orderAdapter.setNewData(result)
                        else
                            orderAdapter.addData(result)
                        requireView().findViewById<MultiStateView>(R.id.msv_order)
                            .setViewState(MultiStateView.ViewState.CONTENT)
                    }
                } else
                    requireView().findViewById<MultiStateView>(R.id.msv_order)
                        .setViewState(MultiStateView.ViewState.EMPTY)
            }

            override fun failed() {
                // Reverses the increment from onLoadMore so that the next load-more asks for the
                // same page again; page 1 stays at 1.
                if (mPage > 1) mPage--
            }
        }

    companion object {
        @JvmStatic
        fun getInstance(type: Int): HomeMyOrderFragment {
            val homeMyOrderFragment = HomeMyOrderFragment()
            val args = Bundle()
            args.putInt("key", type)
            homeMyOrderFragment.setArguments(args)
            return homeMyOrderFragment
        }
    }

    override fun onTextChosen(s: String) {
        // Sends the order id stored at tap time, with the text chosen in the dialog as the cancel
        // remark.
        mHomeMyOrderVM.cancelOrder(mOrderId, s).observe(this, cancelWithReasonObserver)
    }

    private val cancelWithReasonObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            dialog.dismiss()
            // Removes the row saved in mPosition when the cancel button was tapped, without
            // reloading the list.
            orderAdapter.remove(mPosition)
            BoxLifeToast.info("操作成功")
        }
    }

}
