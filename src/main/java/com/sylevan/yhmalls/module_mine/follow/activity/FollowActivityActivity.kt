/*
 * Shows the user's followed activities as a paged list, fetching 10 records at a time near the
 * app's stored location through FollowActivityVM. The shared observer replaces the adapter data
 * for page 1, appends it for later pages, and switches the multi-state view between content and
 * empty. Two fields are shared: the refresh and load-more listeners set mPage before calling
 * loadData, and the observer stores the page count in mTotalPage. A failed request steps mPage
 * back. Row buttons can unfollow or delete an entry, open its detail page, or toggle pinning; a
 * successful pin toggle reloads the list from page 1.
 */
package com.sylevan.yhmalls.module_mine.follow.activity

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.IdBean
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class FollowActivityActivity : BaseActivity() {

    /**
     * Current page number, starting at 1. onLoadMore raises it before loading, while onRefresh and
     * topObserve reset it to 1, and failed() lowers it again.
     */
    var mPage = 1
    /**
     * Page count from the last response. With pages = 3, load-more fetches pages 2 and 3 and then
     * reports no more data.
     */
    var mTotalPage = 1

    private val followActivityVM = FollowActivityVM()
    /**
     * One observer serves every list request, so it tells a first page from an appended page by
     * reading mPage when the response arrives.
     */
    private val mFollowActivityObserver = object : ResponseObserver<MineActivityBean>() {
        override fun value(value: MineActivityBean?) {
            if (value != null) {
                mTotalPage = value.pages
                if (mPage == 1) {
                    // An empty first page shows the empty state and returns early, so the content
                    // state below is never set.
                    if (value.records.isEmpty()) {
                        findViewById<MultiStateView>(R.id.msv_activity).viewState = MultiStateView.ViewState.EMPTY
                        return
                    }
                    followActivityAdapter.setNewData(value.records)
                } else {
                    followActivityAdapter.addData(
                        value.records
                    )
                }
                findViewById<MultiStateView>(R.id.msv_activity).viewState = MultiStateView.ViewState.CONTENT
            } else {
                findViewById<MultiStateView>(R.id.msv_activity).viewState = MultiStateView.ViewState.EMPTY
            }
        }

        override fun failed() {
            // This undoes the increment made by onLoadMore, so the next load-more asks for the
            // same page again. The guard keeps the page at 1 or above.
            if (mPage > 1) mPage--
        }
    }

    override fun contentViewId() = R.layout.activity_follow_activtiy

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))

        findViewById<TextView>(R.id.tv_title).apply {
            text = "关注活动"
        }

        findViewById<RecyclerView>(R.id.rcv_activity).apply {
            layoutManager = LinearLayoutManager(this@FollowActivityActivity, RecyclerView.VERTICAL, false)
            // The lateinit adapter is created here, so it must exist before the item-click
            // listener below and before any list response arrives.
            this@FollowActivityActivity.followActivityAdapter = FollowActivityAdapter(null)
            adapter = this@FollowActivityActivity.followActivityAdapter
        }
        AppUtil.getUserId()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A further page is requested only while pages remain. For example, with mPage = 2
                // and mTotalPage = 2 the else branch runs.
                if (mPage < mTotalPage) {
                    mPage++
                    this@FollowActivityActivity.loadData()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                this@FollowActivityActivity.loadData()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
        });

        followActivityAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RecordActivity
            when (view.id) {
                R.id.tv_cancel_follow -> { // 取消关注
                    // Activities that have not started (state 1) are unfollowed through the follow
                    // call, using mainId and the activity type. Started or ended ones are deleted
                    // from the collection by record id. Either way the row is removed right away.
                    if (item.activityState == 1) {
                        followActivityVM.userFollow(UserFollowBean(item.mainId, ConstantConfig.TYPE_ACTIVITY))
                    } else {
                        followActivityVM.delUserCollectActivity(IdBean(item.id))
                    }
                    adapter.remove(position)
                }
                R.id.rl_jump -> {//跳转详情
                    ARouter.getInstance()
                        .build("/home/GoodsMerchandiseDetailActivity")
                        .withString("MERCHANDISE_DETAIL_KEY", item.mainId)
                        .navigation()
                }
                R.id.tv_top -> {//置顶
                    // Once the top flag changes, topObserve reloads from page 1.
                    followActivityVM.memberUserIsTop(item.id, 3).observe(this, topObserve)
                }
            }

        }
    }

    /**
     * The value is ignored: any delivered value resets to page 1 and reloads the whole list.
     */
    val topObserve: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            mPage = 1
            loadData()
        }
    }
    private lateinit var followActivityAdapter: FollowActivityAdapter

    override fun loadData() {
        // Coordinates come from the application-wide box location and are sent with the current
        // page and a page size of 10.
        var location = BaseApplication.boxLocation
        followActivityVM.getAttentionActivityList(
            location.latitude,
            location.longitude,
            mPage,
            10
        ).observe(this, mFollowActivityObserver)
    }

    override fun onClickEvent(v: View) {
        // Only the header back button goes through ClickProxy here, and it closes the screen.
        when(v.id){
            R.id.header_left->{
                finish()
            }
        }
    }

}
