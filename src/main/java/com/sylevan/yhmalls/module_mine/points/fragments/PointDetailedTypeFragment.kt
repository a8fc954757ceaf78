/*
 * Shows a paged history of point items for one member, filtered by score type, a types value,
 * blocFlag and a date cursor. Arguments set the member, type and blocFlag, and changePageType
 * resets paging for a new types value. loadData sends all filters plus mPage and mDate to PointVm
 * and observes the result with pointTypeObserve. The observer stores the page count and keeps the
 * date of the last record in mDate, which the next load-more request sends. Refresh and
 * changePageType both clear mDate and go back to page 1. onCompleted closes the loading dialog, so
 * the host activity must be a BaseActivity.
 */
package com.sylevan.yhmalls.module_mine.points.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.PointUsHistoryAdapter
import com.sylevan.yhmalls.module_mine.points.bean.PointUsHistoryTowLIstBean
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/*
 * 积分详情---------积分明细Fragment
 * */
class PointDetailedTypeFragment : BaseFragment() {
    private lateinit var adapter: PointUsHistoryAdapter
    private var scoreType: Int = 0
    private var memberId: String = ""
    /**
     * Stays 0 until changePageType sets it, because initArgus does not read it.
     */
    private var types: Int = 0
    var blocFlag: Int = 0

    private var pageSize: Int = 10
    private var mPage: Int = 1
    private var mTotalPage = 1
    /**
     * Empty for a first-page request; after a non-empty response it holds the date of the last
     * record received.
     */
    private var mDate: String = ""

    private var pointVm: PointVm = PointVm()
    override fun setViewId(): Int {
        return R.layout.fragment_point_detailed_layout
    }

    override fun loadData() {
        // Both mPage and mDate go with every request, so page 1 is sent with an empty date.
        pointVm.getScoreDetailList(mPage, pageSize, memberId, scoreType, types, mDate, blocFlag)
            .observe(this, pointTypeObserve)
    }

    override fun initArgus(mArguments: Bundle) {
        scoreType = mArguments.getInt("type", 0)
        // Yields an empty string when "memberId" is missing.
        memberId = mArguments.getString("memberId", "")
        blocFlag = mArguments.getInt("blocFlag", 0)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        var linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_point_detail).layoutManager = linearLayoutManager
        adapter = PointUsHistoryAdapter(null)
        linearLayoutManager.setSmoothScrollbarEnabled(true)
        // Tells RecyclerView that adapter changes do not change its own size.
        requireView().findViewById<RecyclerView>(R.id.rv_point_detail).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_point_detail).adapter = adapter
        // The listener is empty, so tapping a row does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->

        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Same stop rule as elsewhere: with pages = 2 and mPage = 2, no further
                    // request is made.
                    if (mPage >= mTotalPage) {

                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                            .finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
                        return
                    }
                    mPage++
                    loadData()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Clearing the cursor with the page reset makes the refresh fetch the list
                    // from its start.
                    mDate = ""
                    mPage = 1
                    loadData()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh()

                }
            })
        requireView().findViewById<LinearLayout>(R.id.llyout_error).setOnClickListener {
            loadData()
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
        }
    }

    /**
     * This sets the types filter and restarts from the first page with an empty date.
     * The loading dialog opened here is closed in onCompleted. The host activity must be a
     * BaseActivity or the cast throws.
     */
    fun changePageType(type: Int) {
        this.types = type
        // The page reset makes the observer replace the list with the newly filtered rows.
        mPage = 1
        mDate = ""
        (activity as BaseActivity).showLoading("loading...")
        loadData()
    }


    val pointTypeObserve = object : ResponseObserver<PointUsHistoryTowLIstBean>() {
        override fun value(value: PointUsHistoryTowLIstBean?) {
            if (value != null) {
                mTotalPage = value!!.pages
                // An empty first page shows the empty state and leaves mDate untouched.
                if (value.records.isEmpty() && mPage == 1) {

                    requireView().findViewById<MultiStateView>(R.id.msv)
                        .setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    // Keep the date of the last record for the next page request
                    for (data in value.records) {
                        // Example: records dated A, B, C leave mDate = C.
                        mDate = data.date
                    }
                    if (mPage == 1) {
                        adapter.setNewData(value.records)
                    } else {
                        adapter.addData(value.records)
                    }
                    requireView().findViewById<MultiStateView>(R.id.msv)
                        .setViewState(MultiStateView.ViewState.CONTENT)
                }
            }
        }

        override fun netError(msg: String) {
            // The base handling runs before the error layout is shown.
            super.netError(msg)
            requireView().findViewById<MultiStateView>(R.id.msv)
                .setViewState(MultiStateView.ViewState.ERROR)
        }

        // This runs for every request this observer sees, including refresh and load-more where no
        // dialog was opened here, and it repeats the BaseActivity cast.
        override fun onCompleted() {
            (activity as BaseActivity).closeLoading()
        }
    }

}
