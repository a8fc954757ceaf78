/*
 * Shows one tab of the coupon history as a paged list with pull-to-refresh and load-more. The type
 * comes from the arguments and is sent with each request, together with the box location and the
 * page number. Each response is flattened into mCouponList, which the HistoryAdapter shares. The
 * list holds each InnerCoupon group as a header, then at most two of its coupons, then a "see
 * more" tag. A MultiStateView switches between the loading, content, empty and error states, and
 * tapping the error view starts the load again.
 */
package com.sylevan.yhmalls.module_mine.coupon.history

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.CouponDetailParams
import com.sylevan.yhmalls.baselib.bean.CouponInfoRes
import com.sylevan.yhmalls.baselib.bean.InnerCoupon
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.bean.MoreTag
import com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class CouponHistoryFragment : BaseFragment() {
    override fun setViewId(): Int {
        return R.layout.fragment_coupon_history
    }

    companion object {
        @JvmStatic
        fun getInstance(type: Int): CouponHistoryFragment {
            val fragment = CouponHistoryFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var couponAdapter: HistoryAdapter
    private var mPage = 1
    /**
     * This starts at 2 so one load-more is allowed before the first response arrives; each
     * response then replaces it with value.page.
     */
    private var mTotalPage = 2
    private lateinit var mCouponHistoryVM: CouponHistoryVM
    /**
     * The adapter is built over this same list object, so whatever is added here appears after the
     * next setDatas or notify.
     */
    private val mCouponList: MutableList<Any> = arrayListOf()
    private var mType = 1

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        mType = mArguments.getInt("type")
        mCouponHistoryVM = ViewModelProvider(this).get(CouponHistoryVM::class.java)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh starts over from page 1 and clears the earlier rows so they are
                    // not repeated. The refresh indicator is closed as soon as the request is
                    // sent, not when the data comes back.
                    mPage = 1
                    mCouponList.clear()
                    loadData()
                    refreshLayout.finishRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // For example, with mPage 1 and mTotalPage 3, two more loads fetch pages 2 and
                    // 3; after that the footer shows that there is no more data.
                    if (mPage < mTotalPage) {
                        mPage++
                        loadData()
                        refreshLayout.finishLoadMore()
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).layoutManager =
            LinearLayoutManager(
                BaseApplication.instance,
                LinearLayoutManager.VERTICAL, false
            )
        couponAdapter = HistoryAdapter(mCouponList)
        couponAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, i: Int) {
                when (view!!.id) {
                    R.id.ll_frame -> {
                        // Only coupon rows open the detail screen; header and more-tag rows in the
                        // same list are ignored.
                        if (mCouponList[i] is CouponInfoRes) {
                            val mRes = mCouponList[i] as CouponInfoRes
                            //跳转到详情页
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "CouponParams",
                                CouponDetailParams(mRes.id, 1)
                            )
                            startActivity(bundle, CouponDetailActivity::class.java)
                        }
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).adapter =
            couponAdapter
        // The error state's view is cast to a LinearLayout. Tapping it shows the loading state and
        // asks for the same page again.
        val errorView =
            requireView().findViewById<MultiStateView>(R.id.msv_coupon).getView(MultiStateView.ViewState.ERROR)
        (errorView as LinearLayout).setOnClickListener {
            requireView().findViewById<MultiStateView>(R.id.msv_coupon)
                .setViewState(MultiStateView.ViewState.LOADING)
            loadData()
        }
    }

    override fun loadData() {
        // When the location has no city, "上海市" is sent in its place, while the latitude and
        // longitude from the location are sent as they are.
        val boxLocation = BaseApplication.getBoxLocation()
        mCouponHistoryVM.getMyHistoryCouponList(
            mType,
            boxLocation.city ?: "上海市", boxLocation.latitude, boxLocation.longitude, mPage
        ).observe(this, couponObserver)
    }

    /**
     * A single observer is shared by every loadData call, so each page's response is appended to
     * the same mCouponList.
     */
    private val couponObserver = object : OriginResponseObserver<List<InnerCoupon>>() {

        override fun value(value: BaseResponse<List<InnerCoupon>>) {
            // The page field from the response is taken as the total page count that onLoadMore
            // checks.
            mTotalPage = value.page
            val list = value.result
            if (list != null) {
                for (item in list) {
                    val couponList = item.couponInfoResList
                    // A group with no coupons adds nothing, not even its header.
                    if (couponList.isEmpty()) {
                        continue
                    }
                    mCouponList.add(item)
                    for (i in couponList.indices) {
                        // The loop adds only indices 0 and 1. For example, a group of 5 coupons
                        // adds a header, 2 coupons and one MoreTag, while a group of 2 adds a
                        // header and 2 coupons and no tag.
                        if (i > 1) {
                            mCouponList.add(MoreTag("查看更多好券"))
                            break
                        }
                        val mRes = couponList[i]
                        // Each shown coupon is marked as out of time only when this tab's type is
                        // 2.
                        mRes.isOutTime = mType == 2
                        mCouponList.add(mRes)
                    }
                }

                // The view falls to the empty state only when nothing has been gathered across all
                // loaded pages, not just the current one.
                if (mCouponList.size == 0) {

                    requireView().findViewById<MultiStateView>(R.id.msv_coupon)
                        .setViewState(MultiStateView.ViewState.EMPTY)
                    return
                }
                requireView().findViewById<MultiStateView>(R.id.msv_coupon)
                    .setViewState(MultiStateView.ViewState.CONTENT)

                couponAdapter.setDatas(mCouponList)
            }
        }

        override fun netError(msg: String) {
            requireView().findViewById<MultiStateView>(R.id.msv_coupon)
                .setViewState(MultiStateView.ViewState.ERROR)
        }

        // A failure on the first page shows the empty state. On a later page, mPage is stepped
        // back so the next load-more asks for the same page again.
        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            if (mPage == 1) requireView().findViewById<MultiStateView>(R.id.msv_coupon)
                .setViewState(MultiStateView.ViewState.EMPTY)
            if (mPage > 1) mPage--
        }
    }
}
