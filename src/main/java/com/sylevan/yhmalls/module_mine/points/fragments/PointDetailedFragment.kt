/*
 * Shows a paged, vertical list of point records for one score type and lets the user open the
 * detail screen for a record. The score type comes from the "type" argument, and initViews swaps
 * the values 1 and 2 before any request uses them. loadData asks PointVm for page mPage and
 * registers pointTypeObserve on the result. That observer stores the total page count and replaces
 * the adapter's data on page 1 or appends to it on later pages. It also switches MultiStateView
 * between empty, content and error. Pull-to-refresh resets mPage to 1, and load-more raises mPage
 * until it reaches mTotalPage.
 */
package com.sylevan.yhmalls.module_mine.points.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.activitys.PointDetailedTypeActivity
import com.sylevan.yhmalls.module_mine.points.adapter.PointDetailedTypeAdapter
import com.sylevan.yhmalls.module_mine.points.bean.PointDetailedTypeBean
import com.sylevan.yhmalls.module_mine.points.bean.RecordType
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/*
 * 积分详情---------积分事项详情Fragment
 * */
class PointDetailedFragment : BaseFragment() {

    /**
     * Holds 0 when the "type" argument is absent; values other than 1 and 2 are left as they are
     * by the swap in initViews.
     */
    private var scoreType: Int = 0
    private lateinit var adapter: PointDetailedTypeAdapter
    /**
     * Every request asks for 10 rows.
     */
    private var pageSize: Int = 10
    private var mPage: Int = 1
    /**
     * Starts at 1, so a load-more before the first response stops at once; after that it holds the
     * pages count from the latest response.
     */
    private var mTotalPage = 1
    private var pointVm: PointVm = PointVm()
    override fun setViewId(): Int {
        return R.layout.fragment_point_detailed_layout
    }

    override fun loadData() {
        // Each call observes a new LiveData with this fragment as lifecycle owner.
        pointVm.getMemberRelationList(mPage, pageSize, scoreType)
            .observe(this, pointTypeObserve)
    }

    override fun initArgus(mArguments: Bundle) {
        scoreType = mArguments.getInt("type", 0)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The incoming type values 1 and 2 are swapped for the request
        if (scoreType == 1) {
            scoreType = 2
        } else if (scoreType == 2) {
            scoreType = 1
        }
        requireView().findViewById<RecyclerView>(R.id.rv_point_detail).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts with no data list; rows arrive only through pointTypeObserve.
        adapter = PointDetailedTypeAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.rv_point_detail).adapter = adapter
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
                val data = adapter.getItem(i) as RecordType
                val bundle = Bundle()
                bundle.putString("title", data.businessName)
                // The record's id travels under the key "memberId".
                bundle.putString("memberId", data.id)
                bundle.putInt("types", data.types)
                bundle.putString("score", data.score)
                bundle.putInt("blocFlag", data.blocFlag)
                startActivity(bundle, PointDetailedTypeActivity::class.java)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                    // Example: with pages = 3, mPage = 3 ends paging, while mPage = 2 moves to
                    // page 3 and requests it.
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
                    // Going back to page 1 makes the observer call setNewData, so the old rows are
                    // replaced, not extended.
                    mPage = 1
                    loadData()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh()

                }
            })
        requireView().findViewById<LinearLayout>(R.id.llyout_error).setOnClickListener {
            // Retry requests the current mPage again, not page 1.
            loadData()
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
        }
    }

    val pointTypeObserve = object : ResponseObserver<PointDetailedTypeBean>() {
        override fun value(value: PointDetailedTypeBean?) {
            // A null value leaves the list and the view state unchanged.
            if (value != null) {
                mTotalPage = value!!.pages
                // An empty first page shows the empty state; an empty later page goes to addData
                // with no rows and keeps the content state.
                if (value.records.isEmpty() && mPage == 1) {
                    requireView().findViewById<MultiStateView>(R.id.msv)
                        .setViewState(MultiStateView.ViewState.EMPTY)
                } else {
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
    }
}
