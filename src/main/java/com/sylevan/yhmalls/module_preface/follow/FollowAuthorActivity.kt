/*
 * Lists the authors the user follows, page by page, through getMyEdgeList with pages of 10.
 * Refresh and load-more change mPage and call loadData. The shared observe object replaces the
 * adapter data on page 1, appends on later pages and rolls the page back on failure. Tapping a
 * row's follow button drops it from the list, and tapping the row opens FavoriteActivity in its
 * "作者文章" mode for that author.
 */
package com.sylevan.yhmalls.module_preface.follow

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.FollowAuthorBean
import com.sylevan.yhmalls.module_preface.home.PrefaceVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_follow_author.*

/**
 * @Title: FollowAuthorActivity.kt
 * @Package com.sylevan.yhmalls.module_preface.follow
 */
class FollowAuthorActivity : BaseActivity() {
    private lateinit var followAuthorAdapter: FollowAuthorAdapter
    val prefaceVM = PrefaceVM()
    private var mPage = 1
    private var totalPage = 1


    override fun contentViewId() = R.layout.activity_follow_author

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "关注作者"
        header_left.setOnClickListener(ClickProxy(this))
        rv_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Starts with no data; the first response fills it through setNewData.
        followAuthorAdapter = FollowAuthorAdapter(null)
        followAuthorAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Read before the branch, so both click targets use the item at the tapped
                // position.
                val followAuthorBean = adapter.getItem(position) as FollowAuthorBean
                when (view.id) {
                    R.id.tv_is_follow -> {
                        // Only removes the row from the adapter and sends no request here, so the
                        // next refresh shows whatever the server returns.
                        followAuthorAdapter.remove(position)
                    }
                    R.id.rl_jump -> {
                        val bundle = Bundle()
                        // These two extras match what FavoriteActivity.initView reads: the title
                        // picks its author branch, and authorId is passed as a string.
                        bundle.putString("title", "作者文章")
                        bundle.putString("authorId",followAuthorBean.authorId.toString())
                        startActivity(bundle,FavoriteActivity::class.java)
                    }
                }
            }
        }
        rv_view.adapter = followAuthorAdapter
        swipeRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Once the current page reaches the count from the last response, load-more ends
                // with no more data. For example, mPage 3 with totalPage 3 stops here.
                if (mPage >= totalPage) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Incremented before loading; failed() decrements it again if the request
                    // fails.
                    mPage++
                    loadData()
                    swipeRefreshLayout.finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
                swipeRefreshLayout.finishRefresh()
            }

        })

    }

    override fun loadData() {
        prefaceVM.getMyEdgeList(mPage, 10).observe(this, observe)
    }

    val observe = object : OriginResponseObserver<List<FollowAuthorBean>>() {
        override fun value(value: BaseResponse<List<FollowAuthorBean>>) {
            totalPage = value.page
            value.result?.let {
                if (it.isEmpty()) {
                     state_view.viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                // Page 1 replaces the adapter data, so a refresh drops locally removed or stale
                // rows; later pages append.
                if (mPage == 1) {
                    followAuthorAdapter.setNewData(it)
                } else {
                    followAuthorAdapter.addData(it)
                }

                state_view.viewState = MultiStateView.ViewState.CONTENT
            }

        }

        override fun failed() {
            // Keeps mPage on the last page that loaded and never takes it below 1.
            if (mPage > 1) mPage--
        }

        override fun onCompleted() {

        }

    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

}
