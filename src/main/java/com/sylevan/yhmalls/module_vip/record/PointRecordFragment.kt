/*
 * Shows one tab of paged points records and appends each loaded page to a list that the adapter
 * also holds. Pull-to-refresh goes back to page 1 and clears the list. Load-more moves to the next
 * page only while the current page is below the total page count from the last response. Each
 * request returns new LiveData watched by the one observer, which picks the empty, content or
 * error state and marks rows as minus on the used tab.
 */
package com.sylevan.yhmalls.module_vip.record

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.MemberPoint
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PointRecordFragment: BaseFragment() {

    private var mType: Int = 1
    private var mOtherId: Long = 1
    private var scoreType : Int = 1 //1 : 已获取 2:已使用
    /**
     * mPage is the page to request next. Each response overwrites mTotalPage, so load-more
     * compares against the latest count.
     */
    private var mPage = 1
    private var mTotalPage = 1
    private lateinit var mRecordVM : PointRecordVM

    companion object {

        @JvmStatic
        fun getInstance(type: Int, otherId: Long, scoreType :Int ): PointRecordFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putLong("otherId", otherId)
            args.putInt("scoreType",scoreType)
            val fragment = PointRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the values stored by getInstance; a missing key reads as 0.
     */
    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        mType = mArguments.getInt("type")
        mOtherId = mArguments.getLong("otherId")
        scoreType = mArguments.getInt("scoreType")
    }

    override fun initData() {
        // This must run before loadData, because loadData calls the view model.
        mRecordVM = ViewModelProvider(this).get(PointRecordVM::class.java)
    }

    override fun setViewId(): Int = R.layout.fragment_point_record

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object:OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with mPage 2 and mTotalPage 3 this requests page 3, and at 3 of 3 the
                // footer shows that there is no more data.
                if(mPage < mTotalPage){
                    mPage++
                    loadData()
                    // The footer closes right after the request starts, not when its result
                    // arrives.
                    refreshLayout.finishLoadMore()
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                // Clearing first keeps page 1 from being added after older rows.
                mMemberPointList.clear()
                pointAdapter.notifyDataSetChanged()

                loadData()
                refreshLayout.finishRefresh()
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)


        // The adapter gets the same list instance that the observer appends to.
        pointAdapter = PointAdapter(mMemberPointList)
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = pointAdapter

        (requireView().findViewById<MultiStateView>(R.id.msv_root).getView(MultiStateView.ViewState.ERROR) as LinearLayout).setOnClickListener {
            // Retrying reloads the current mPage.
            requireView().findViewById<MultiStateView>(R.id.msv_root).viewState = MultiStateView.ViewState.LOADING
            loadData()
        }
    }

    /**
     * These initializers run at construction, before initViews uses them.
     */
    private val mMemberPointList = mutableListOf<MemberPoint>()
    private lateinit var pointAdapter : PointAdapter

    override fun loadData() {
        mRecordVM.getUserHistoryInfoList(mOtherId, mType,scoreType,mPage).observe(this,mObserver)
    }

    private val mObserver = object : OriginResponseObserver<List<MemberPoint>>(){
        override fun value(value: BaseResponse<List<MemberPoint>>) {
            mTotalPage = value.page
            value.result?.let {
                mMemberPointList.addAll(it)
                // The size is checked after appending, so an empty later page leaves the earlier
                // rows showing.
                if(mMemberPointList.size == 0){
                    requireView().findViewById<MultiStateView>(R.id.msv_root).viewState = MultiStateView.ViewState.EMPTY
                }else{
                    // Every row is marked, not only the new ones: scoreType 2 gives minus and 1
                    // gives plus.
                    mMemberPointList.map {
                        it.isMinus = scoreType !=1
                    }

                    requireView().findViewById<MultiStateView>(R.id.msv_root).viewState = MultiStateView.ViewState.CONTENT

                    pointAdapter.setDatas(mMemberPointList)

                }
            }?:let {
                // A null result shows the empty state even when rows are already loaded.
                requireView().findViewById<MultiStateView>(R.id.msv_root).viewState = MultiStateView.ViewState.EMPTY
            }
        }

        override fun netError(msg: String) {
            requireView().findViewById<MultiStateView>(R.id.msv_root).viewState = MultiStateView.ViewState.ERROR
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            // If a page after the first fails, the counter steps back so the next load-more asks
            // for that page again. A failure on page 1 shows the empty state.
            if (mPage == 1) requireView().findViewById<MultiStateView>(R.id.msv_root).viewState = MultiStateView.ViewState.EMPTY
            if (mPage > 1) mPage--

        }
    }
}
