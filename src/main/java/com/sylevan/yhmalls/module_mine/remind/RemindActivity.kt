/*
 * Shows a paged list of activity reminders and keeps the list and a MultiStateView in step with
 * each server reply. Pull-to-refresh and load-more set mPage and then call loadData, which asks
 * RemindVM for the list and feeds every reply into the one shared mRemindObserver. That observer
 * reads mPage to choose between replacing and appending rows, so mPage must change before each
 * request. Child clicks in a row either open a detail route through ARouter or call the view model
 * and drop the row once it succeeds.
 */
package com.sylevan.yhmalls.module_mine.remind

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BoxActivityInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_remind.*

class RemindActivity : BaseActivity() {

    lateinit var mRemindVM: RemindVM
    lateinit var remindAdapter: RemindAdapter
    // The 1-based page that the next reply belongs to; the observer reads it to choose between
    // replacing and appending rows.
    private var mPage = 1
    // Starts at 2, so before any reply arrives mPage 1 is below it and a load-more still asks for
    // page 2; every reply then overwrites it with value.page.
    private var mTotal = 2

    // One instance is observed for every request, so all replies land here; it has no request id
    // and relies on mPage alone.
    private val mRemindObserver = object : OriginResponseObserver<List<BoxActivityInfo>>() {

        override fun value(value: BaseResponse<List<BoxActivityInfo>>) {
            mTotal = value.page
            value.result?.run {
                // An empty first page shows the EMPTY state, while an empty later page (for
                // example mPage 3) appends nothing and keeps CONTENT, so rows already loaded stay
                // visible.
                if (size != 0 || mPage != 1) {
                    if (mPage == 1) {
                        remindAdapter?.setNewData(this)
                    } else {
                        remindAdapter?.addData(this)
                    }
                    msv_remind.viewState = MultiStateView.ViewState.CONTENT
                } else {
                    msv_remind.viewState = MultiStateView.ViewState.EMPTY
                }
            } ?: run {
                if (mPage == 1) {
                    msv_remind.viewState = MultiStateView.ViewState.EMPTY
                }
            }
        }

        override fun netError(msg: String) {
            msv_remind.viewState = MultiStateView.ViewState.ERROR
        }

        // The base handling runs first; a failed later page keeps the rows already shown, and only
        // page 1 swaps to EMPTY.
        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            if (mPage == 1) msv_remind.viewState = MultiStateView.ViewState.EMPTY
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRemindVM = ViewModelProvider(this).get(RemindVM::class.java)
    }

    override fun contentViewId(): Int {
        return R.layout.activity_remind
    }

    override fun initView(savedInstanceState: Bundle?) {


        header_left.setOnClickListener(ClickProxy(this))
        tv_title.text = "活动提醒"

        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With mTotal 3 and mPage 3 there is nothing left, so the layout is told that no
                // more data exists; otherwise the page is raised before loadData so the observer
                // appends.
                if (mPage >= mTotal) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()                    //将不会再次触发加载更多事件
                } else {
                    mPage++
                    loadData()
                    smartRefreshLayout.finishLoadMore();
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Back to page 1, so the observer calls setNewData and replaces the whole list.
                mPage = 1
                loadData()
                smartRefreshLayout.finishRefresh()
            }
        })
        rcv_remind.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        remindAdapter = RemindAdapter(null)
        // These ids come from the addOnClickListener calls in RemindAdapter.convert; tv_del is
        // always registered, while rl_remind_root is registered only for rows whose status is 0 or
        // 1.
        remindAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BoxActivityInfo
            try {
                if (R.id.rl_remind_root == view.id) {
                    // The route receives the item's id and mainId as two long extras.
                    ARouter.getInstance().build("/home/GoodsMerchandiseDetailActivity")
                        .withLong("MERCHANDISE_DETAIL_KEY", item.id)
                        .withLong("MERCHANDISE_DEL_KEY", item.mainId)
                        .navigation()
                } else if (R.id.tv_del == view.id) {
                    // The row at the position captured at click time is removed only when the
                    // request succeeds.
                    mRemindVM.addActiWakeup(item.mainId).observe(this@RemindActivity, object : ResponseObserver<Any>() {
                        override fun value(value: Any?) {
                            BoxLifeToast.success("已删除")
                            remindAdapter?.remove(position)
                        }
                    })
                }
            } catch (e: Exception) {
            }
        }

        rcv_remind.adapter = remindAdapter
    }

    override fun loadData() {
        // If the stored location has no city, a fixed city name is sent with the coordinates.
        val boxLocation = BaseApplication.getBoxLocation()
        // Each call returns a new LiveData, which is observed by the shared mRemindObserver.
        mRemindVM.loadWakeupList(
            boxLocation.city ?: "上海市",
            boxLocation.latitude,
            boxLocation.longitude
        )
            .observe(this, mRemindObserver)
    }

    // Reached through the ClickProxy set on header_left; the back arrow closes the screen.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }
}
