/*
 * Shows the footprint history screen: a pull-down refresh calls loadData, which asks FootHistoryVM
 * for one page of footmarks and hands the LiveData to footObserver. The observer ends the refresh
 * animation and switches msv_foot between error, empty and content states, and the header back
 * button closes the screen. mFootHistoryVM is lateinit, so loadData only works once initData has
 * created it.
 */
package com.sylevan.yhmalls.module_mine.foot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_foot_history.*

/**
 * 我的足迹
 */
class FootHistoryActivity : BaseActivity() {

    private lateinit var mFootHistoryVM: FootHistoryVM
    // Page sent with each request, and checked by the observer when deciding whether an empty list
    // means an empty screen.
    private var mPage = 1
    // Overwritten with the response's page field on each successful value.
    private var mTotalPage = 2


    override fun contentViewId(): Int {
        return R.layout.activity_foot_history
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_title!!.text = "我的足迹"
        tv_right!!.visibility = View.VISIBLE
        tv_right!!.text = "全部清空"
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            // A pull-down reloads the current mPage through loadData.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        mFootHistoryVM = ViewModelProvider(this).get(FootHistoryVM::class.java)
    }

    // One observer instance serves every LiveData returned from loadData, and each branch calls
    // finishRefresh so the pull-down indicator closes however the request ends.
    private val footObserver = object : OriginResponseObserver<List<Any>>() {
        override fun netError(msg: String) {
            smartRefreshLayout.finishRefresh()
            msv_foot.setViewState(MultiStateView.ViewState.ERROR)
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            smartRefreshLayout.finishRefresh()
            msv_foot.setViewState(MultiStateView.ViewState.EMPTY)
        }

        // A null result, or an empty list on page 1, shows the empty view; any other result,
        // including an empty later page, shows content.
        override fun value(value: BaseResponse<List<Any>>) {
            smartRefreshLayout.finishRefresh()
            mTotalPage = value.page
            value.result?.let {
                if (mPage == 1 && it.size == 0) {
                    msv_foot.setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    msv_foot.setViewState(MultiStateView.ViewState.CONTENT)
                }
            } ?: run {
                msv_foot.setViewState(MultiStateView.ViewState.EMPTY)
            }
        }
    }

    override fun loadData() {
        // Each call observes a fresh LiveData from the VM, tied to this activity's lifecycle.
        mFootHistoryVM.loadFootmarks(mPage).observe(this@FootHistoryActivity, footObserver)
    }


    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
        }
    }
}
