/*
 * Lists one type of the user's coupons in a paged, pull-to-refresh RecyclerView inside a
 * MultiStateView that switches among loading, content, empty and error views. getInstance stores
 * the type code in the arguments, initArgus reads it, initData takes HomeCouponVM from mActivity's
 * provider, and initViews wires refresh, load-more, error retry and item clicks. reloadData
 * requests page mPage for mType, and couponObserver appends each returned coupon followed by its
 * nested coupons to mCouponList, the list the adapter was built on. onResume resets to page 1 and
 * reloads.
 */
package com.sylevan.yhmalls.module_mine.coupon.home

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
import com.sylevan.yhmalls.baselib.bean.MineCoupon
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity
import com.sylevan.yhmalls.module_mine.coupon.home.adapter.HomeCouponAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Describe: 分类页面
 */
class HomeCouponFragment : BaseFragment() {


    private lateinit var mHomeCouponVM: HomeCouponVM

    companion object {
        /**
         * The type travels in the arguments Bundle under "type", which Android restores when it
         * recreates the fragment.
         */
        fun getInstance(type: Int): HomeCouponFragment {
            val homeCouponFragment = HomeCouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            homeCouponFragment.arguments = bundle
            return homeCouponFragment
        }
    }

    /**
     * Holds 4 only until initArgus runs; Bundle.getInt returns 0 if the "type" key is missing.
     */
    private var mType = 4

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        mType = mArguments.getInt("type")
        if (mCouponList.size > 0) {
            mCouponList.clear()
        }
    }

    override fun initData() {
        mHomeCouponVM = ViewModelProvider(mActivity).get(HomeCouponVM::class.java)

    }

    private lateinit var homeCouponAdapter: HomeCouponAdapter

    private var mPage = 1
    private var mTotalPage = 1

    /**
     * Flattened rows of type Any: each CouponInfoRes is followed by the entries of its
     * couponInfoResList. The adapter is built on this same list.
     */
    private val mCouponList = mutableListOf<Any>()


    override fun setViewId() = R.layout.fragment_home_coupon

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more advances only while mPage < mTotalPage; with both at 1, it reports
                    // no more data straight away.
                    if (mPage < mTotalPage) {
                        mPage++
                        reloadData()
                        refreshLayout.finishLoadMore()
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting the page and clearing the list before the request keeps page 1
                    // from being appended to old rows.
                    mPage = 1
                    mCouponList.clear()
                    reloadData()
                    refreshLayout.finishRefresh()
                }
            })
        (requireView().findViewById<MultiStateView>(R.id.msv_coupon).getView(MultiStateView.ViewState.ERROR) as LinearLayout).setOnClickListener(
            object :View.OnClickListener{
                // Retry shows the loading view, fetches the view model again and reloads the
                // current mPage.
                override fun onClick(v: View?) {
                    requireView().findViewById<MultiStateView>(R.id.msv_coupon).setViewState(MultiStateView.ViewState.LOADING)
                    initData()
                    reloadData()
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The adapter receives mCouponList itself, so rows appended by couponObserver are in the
        // list it holds.
        homeCouponAdapter = HomeCouponAdapter(mCouponList)
        homeCouponAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener{
            override fun onClick(view: View, i: Int) {
                when (view.id) {
                    R.id.ll_frame -> {
                        //详情
                        if (mCouponList[i] is CouponInfoRes) {
                            val couponInfoRes = mCouponList[i] as CouponInfoRes
                            val bundle = Bundle()
                            // The detail screen receives the coupon id inside CouponDetailParams,
                            // sent as a Serializable under the key "CouponParams".
                            val detailParams = CouponDetailParams(couponInfoRes.id, 1)
                            bundle.putSerializable("CouponParams",detailParams)
                            startActivity(bundle,CouponDetailActivity::class.java)
                        }


                    }
                    R.id.img_share -> {
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).adapter=homeCouponAdapter
    }

    /**
     * Uses the same city fallback and empty strings as the activity's count request, but passes
     * this tab's mType and the current mPage.
     */
    fun reloadData() {
        val location = BaseApplication.getBoxLocation()

        mHomeCouponVM.getMyCouponInfo(
            mType,
            "",
            location.city ?: "上海市",
            location.latitude,
            location.longitude,
            "",
            mPage
        ).observe(this, couponObserver)
    }

    override fun loadData() {

    }

    /**
     * Example: a reply whose list holds coupon A with three nested coupons and coupon B appends
     * five rows in the order A, A's three, B.
     */
    private val couponObserver =
        object : ResponseObserver<MineCoupon>() {
            override fun value(data: MineCoupon?) {
                if (data != null) {
                    val pageInfo = data.pageInfo
                    pageInfo?.let { page ->
                        if (mPage == 1 && page.list.size == 0) {
                            requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState =
                                MultiStateView.ViewState.EMPTY
                        } else {
                            requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState =
                                MultiStateView.ViewState.CONTENT
                            page.list.forEach { couponInfoRes ->
                                mCouponList.add(couponInfoRes)
                                couponInfoRes.couponInfoResList.map { nested ->
                                    mCouponList.add(nested)
                                }

                            }

                            homeCouponAdapter.setDatas(mCouponList)
                        }
                    } ?: run {
                        // A reply without pageInfo shows the empty view on any page.
                        requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState =
                            MultiStateView.ViewState.EMPTY

                    }
                } else {

                    requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState =
                        MultiStateView.ViewState.EMPTY

                }
            }

            // A network failure shows the error view, whose click handler set up in initViews
            // retries the request.
            override fun netError(msg: String) {
                requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState =
                    MultiStateView.ViewState.ERROR
            }

            // Beyond page 1 the rows already shown stay visible instead of being replaced by the
            // empty view.
            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                if (mPage == 1) requireView().findViewById<MultiStateView>(R.id.msv_coupon).viewState =
                    MultiStateView.ViewState.EMPTY
            }

        }

    override fun onResume() {
        super.onResume()
        // Clear first and restart at page 1 so that refetching on every resume does not add the
        // same items twice.
        mPage = 1
        mCouponList.clear()
        reloadData()
    }

}
