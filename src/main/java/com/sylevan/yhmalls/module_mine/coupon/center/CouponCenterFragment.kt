/*
 * Shows a paged list of claimable coupons, optionally filtered by a horizontal strip of format
 * tabs. For types 2 and 3, loadData first fetches the tabs, picks the remembered or first tab,
 * then loads coupons; other types load coupons at once with format id 0. Each response is
 * flattened into the shared coupons list as a group header followed by that group's coupons, which
 * the adapter renders. mPage, mTotalPage, mFormatOneId and mCouponLiveData are shared by tab
 * clicks, refresh, load-more and both observers.
 */
package com.sylevan.yhmalls.module_mine.coupon.center

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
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
import com.sylevan.yhmalls.module_mine.coupon.bean.TitleTabInfo
import com.sylevan.yhmalls.module_mine.coupon.center.adapter.CenterCouponAdapter
import com.sylevan.yhmalls.module_mine.coupon.center.adapter.TitleAdapter
import com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.properties.Delegates

/**
 * 领券中心
 */
class CouponCenterFragment : BaseFragment() {

    private lateinit var titleAdapter: TitleAdapter
    private lateinit var centerCouponAdapter: CenterCouponAdapter
    /**
     * Backs titleAdapter; the shop format observer refills it in place.
     */
    private val titles: MutableList<TitleTabInfo> = mutableListOf()
    /**
     * Mixed list: InnerCoupon headers interleaved with their CouponInfoRes items, in response
     * order.
     */
    private val coupons: MutableList<Any> = mutableListOf()
    private var mPage = 1
    /**
     * Starts at 2 so the first load-more can ask for page 2 before any response has set the real
     * count.
     */
    private var mTotalPage = 2
    /**
     * Must be set in initArgus before initViews or loadData read it, or the delegate throws.
     */
    private var mType by Delegates.notNull<Int>()
    /**
     * 0 means no format chosen yet; the shop format observer replaces it with the first tab's id.
     */
    private var mFormatOneId = 0L
    /**
     * Holds the latest coupon request so a tab switch can detach its observer and stop old-tab
     * results appending to the cleared list.
     */
    private var mCouponLiveData: LiveData<*>? = null
    private lateinit var mCouponCenterVM: CouponCenterVM
    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        mCouponCenterVM = ViewModelProvider(this).get(CouponCenterVM::class.java)
        // Reads the value written by getInstance.
        mType = mArguments.getInt("key")
    }

    override fun setViewId(): Int {
        return R.layout.fragment_coupon_center
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        coupons.clear()
        // Only types 2 and 3 use format tabs.
        if (mType == 2 || mType == 3) {
            requireView().findViewById<RecyclerView>(R.id.rcv_title).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rcv_title).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_title).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            titleAdapter = TitleAdapter(titles)
            this.adapter = titleAdapter
            titleAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.tv_title -> {
                            titles.forEach { it.isSelected = false }
                            mFormatOneId = titles[position].id
                            titles[position].isSelected = true
                            titleAdapter.notifyDataSetChanged()
                            // Detach before clearing and resetting the page, so only the new tab's
                            // page 1 fills coupons.
                            mCouponLiveData?.removeObservers(this@CouponCenterFragment)
                            coupons.clear()
                            mPage = 1
                            loadCouponInfo(mFormatOneId)
                        }
                    }
                }

            })
        }


        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: mPage 1 and mTotalPage 3 request page 2; at mPage 3 the footer shows no
                // more data.
                if (mPage < mTotalPage) {
                    mPage += 1
                    loadCouponInfo(mFormatOneId)
                    // Finished immediately, not when the response arrives.
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                // Cleared so the observer rebuilds the list from page 1 instead of appending
                // duplicates.
                coupons.clear()
                loadCouponInfo(mFormatOneId)
                refreshLayout.finishRefresh()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        centerCouponAdapter = CenterCouponAdapter(coupons).apply {
            this.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.ll_frame -> {
                            // Header rows are skipped; only coupon rows open the detail screen,
                            // passing the coupon id with 2.
                            if (coupons[position] is CouponInfoRes) {
                                (coupons[position] as CouponInfoRes).run {
                                    Bundle().run {
                                        putSerializable("CouponParams", CouponDetailParams(id, 2))
                                        startActivity(this, CouponDetailActivity::class.java)
                                    }
                                }
                            }
                        }
                        R.id.tv_more -> {

                        }
                        R.id.img_share -> {

                        }
                    }
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_coupon).adapter = centerCouponAdapter
        // Tapping the error view shows loading and reruns the whole load, including tabs for types
        // 2 and 3.
        requireView().findViewById<MultiStateView>(R.id.msv_center).getView(MultiStateView.ViewState.ERROR).let {
            (it as LinearLayout).setOnClickListener { view ->
                requireView().findViewById<MultiStateView>(R.id.msv_center).viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        }
    }

    private val mShopFormatObserver = object : OriginResponseObserver<List<TitleTabInfo>>() {
        override fun value(value: BaseResponse<List<TitleTabInfo>>) {
            super.value(value)
            value.result?.run {
                // An empty or null tab list hides the strip and loads no coupons.
                if (this.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rcv_title).visibility = View.GONE
                    return
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rcv_title).visibility = View.VISIBLE
                }

                titles.clear()
                titles.addAll(this)
                // Keeps the previous selection when that id is still among the new tabs.
                titles.forEach { it.isSelected = (it.id == mFormatOneId) }
                if (mFormatOneId == 0L) {
                    mFormatOneId = titles[0].id
                    titles[0].isSelected = true
                }

                titleAdapter.datas = titles
                loadCouponInfo(mFormatOneId)
            } ?: apply { requireView().findViewById<RecyclerView>(R.id.rcv_title).visibility = View.GONE }
        }
    }

    override fun loadData() {
        if (mType == 2 || mType == 3) {
            mCouponCenterVM.loadShopFormat().observe(this, mShopFormatObserver)
        } else {
            loadCouponInfo(mFormatOneId)
        }
    }

    fun loadCouponInfo(formatOneId: Long) {
        BaseApplication.boxLocation.let {
            // Each call makes a new request with the device's stored location and empty name
            // filters; the result is kept for later detaching.
            mCouponCenterVM.getAllCouponInfo(it.city, mType, formatOneId, it.latitude, it.longitude, "", mPage, "").also { live -> mCouponLiveData = live }.observe(this, couponObserver)
        }
    }

    private val couponObserver = object : OriginResponseObserver<List<InnerCoupon>>() {
        override fun value(value: BaseResponse<List<InnerCoupon>>) {
            // Total page count from the response bounds load-more.
            mTotalPage = value.page
            value.result?.let {
                it.forEach { innerCoupon ->
                    val couponInfoResList = innerCoupon.couponInfoResList
                    // Groups without coupons are dropped so no header shows alone; e.g. groups
                    // A(2), B(0) add [A, a1, a2].
                    if (couponInfoResList.isEmpty()) return@forEach
                    coupons.add(innerCoupon)

                    for (i in couponInfoResList.indices) {
                        coupons.add(couponInfoResList[i])
                    }
                }

                // Tested on the raw groups, so a page of only empty groups still shows CONTENT,
                // and an empty later page shows EMPTY over existing rows.
                if (it.isEmpty()) {
                    requireView().findViewById<MultiStateView>(R.id.msv_center).viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                requireView().findViewById<MultiStateView>(R.id.msv_center).viewState = MultiStateView.ViewState.CONTENT
                centerCouponAdapter.datas = coupons
            }
        }

        // A network failure shows the error view whatever the page.
        override fun netError(msg: String) {
            requireView().findViewById<MultiStateView>(R.id.msv_center).viewState = MultiStateView.ViewState.ERROR
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            if (mPage == 1) requireView().findViewById<MultiStateView>(R.id.msv_center).viewState = MultiStateView.ViewState.EMPTY
            // Steps the page back so the next load-more retries the same page.
            if (mPage > 1) mPage--
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(key: Int): CouponCenterFragment {
            return CouponCenterFragment().apply {
                arguments = Bundle().apply {
                    putInt("key", key)
                }
            }
        }
    }
}
