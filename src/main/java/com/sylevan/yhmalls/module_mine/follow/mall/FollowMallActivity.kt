/*
 * Lists the malls the user follows, page by page. Pull-to-refresh reloads from page 1, and
 * load-more asks for the next page. mPage is the page being requested and totalPage is the count
 * from the last response. The shared observer uses mPage to decide between replacing and appending
 * rows, and steps it back on failure. Row clicks either unfollow a mall and drop its row, or open
 * that mall's page.
 */
package com.sylevan.yhmalls.module_mine.follow.mall

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.BrandInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * desc 关注商场页面
 */
class FollowMallActivity : BaseActivity() {
    /**
     * Starts at 1, so load-more is refused until a response reports more pages.
     */
    var totalPage = 1
    private var mPage = 1
    private lateinit var adapter: MallAdapter

    override fun contentViewId(): Int {
        return R.layout.activity_follow_mall
    }

    val mFollowMallVM = FollowMallVM()
    override fun initView(savedInstanceState: Bundle?) {

        findViewById<TextView>(com.sylevan.yhmalls.module_mine.R.id.tv_title).text = "关注商场"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))

        val userId = AppUtil.getUserId()

        findViewById<RecyclerView>(R.id.rcv_mall).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = MallAdapter(null)
        findViewById<RecyclerView>(R.id.rcv_mall).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With totalPage 3, load-more is refused once mPage reaches 3; otherwise the page
                // is advanced before loadData reads it.
                if (mPage >= totalPage) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                    mPage++
                    loadData()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
        })

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BrandInfo
            when (view.id) {
                R.id.tv_isfollow -> {
                    // userId is read once in initView; when it is null, tapping unfollow does
                    // nothing.
                    if (userId!=null){
                        mFollowMallVM.cancelFollow(userId,item.id)
                        // The row is removed locally as soon as the cancel request is made.
                        adapter.remove(position)
                    }
                }
                R.id.clyout_content -> {
                    val item = adapter.getItem(position) as BrandInfo

                    // The mall id is passed to the mall screen as a string under MALL_KEY.
                    ARouter.getInstance().build("/home/HomeMallActivity")
                        .withString("MALL_KEY", "${item.id}")
                        .navigation()
                }
            }
        }
    }

    private val mFollowMallObserver = object : OriginResponseObserver<List<BrandInfo>>() {
        override fun value(value: BaseResponse<List<BrandInfo>>) {
            // totalPage is updated from every response, appended pages included, so onLoadMore
            // compares against the latest count.
            totalPage = value.page
            val data = value.result
            // A null result switches to the empty state but leaves any rows already in the
            // adapter.
            if (data == null) {
                findViewById<MultiStateView>(R.id.msv_mall).viewState = MultiStateView.ViewState.EMPTY
            } else {
                if (mPage == 1) {
                    adapter.setNewData(data)
                } else {
                    adapter.addData(data)
                }
                findViewById<MultiStateView>(R.id.msv_mall).viewState = MultiStateView.ViewState.CONTENT
            }
        }

        override fun failed() {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page. A
            // failure on page 3 resets mPage to 2, and the next attempt requests page 3 again.
            if (mPage > 1) mPage--
        }
    }


    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
        }
    }

    override fun loadData() {
        // Each call observes a new LiveData with the same observer, tied to this activity's
        // lifecycle.
        mFollowMallVM.loadFollowMallList(mPage).observe(this, mFollowMallObserver)
    }
}
