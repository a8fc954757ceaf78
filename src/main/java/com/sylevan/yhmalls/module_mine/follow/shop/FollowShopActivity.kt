/*
 * Shows the current user's followed shops in a paged, pull-to-refresh list. Refresh sets mPage to
 * 1, and load-more increments it until it reaches totalPage; both then call loadData. loadData
 * asks FollowShopVM for that page and feeds the LiveData to mFollowShopObserver. The observer
 * updates totalPage, replaces or appends rows, and switches the MultiStateView. Tapping a row's
 * follow control cancels the follow and drops the row; tapping its body opens the shop page
 * through ARouter.
 */
package com.sylevan.yhmalls.module_mine.follow.shop

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.BrandInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_follow_shop.*

class FollowShopActivity : BaseActivity() {

    // One VM instance serves every page request and follow-cancel request for this activity.
    val followShopVM = FollowShopVM()
    // mPage is the page last requested; failed() steps it back.
    var mPage: Int = 0
    // totalPage starts at 1, so the load-more check has a bound before any response arrives.
    var totalPage: Int = 1
    private lateinit var shopAdapter: ShopAdapter

    override fun contentViewId() = R.layout.activity_follow_shop

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_title.text = "关注店铺"

        // The user id is read once at setup. When it is null, the follow control removes nothing
        // and sends no request.
        val userId = AppUtil.getUserId()
        rcv_shop.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        shopAdapter = ShopAdapter(null)
        rcv_shop.adapter = shopAdapter

        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes the observer replace the rows rather than append to them.
                mPage = 1
                loadData()
                // The refresh indicator is finished right after the request is issued, not when
                // the response arrives.
                smartRefreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With totalPage 3, an mPage of 3 only marks the footer as having no more data. An
                // mPage of 2 becomes 3 and loads that page.
                if (mPage >= totalPage) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mPage++
                    loadData()
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })

        shopAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
            ) {
                // The cast holds because the adapter firing this listener is the ShopAdapter of
                // BrandInfo set above.
                val item = adapter.getItem(position) as BrandInfo
                when (view.id) {
                    R.id.tv_isfollow -> {
                        if (userId != null) {
                            // The row is removed right after the cancel request is issued, without
                            // waiting for its result.
                            followShopVM.cancelFollow(userId, item.id)
                            adapter.remove(position)
                        }
                    }
                    R.id.clyout_content -> {
                        // The shop page receives the row's id as a long under SHOP_ID_KEY.
                        ARouter.getInstance().build("/home/HomeShopActivity")
                                .withLong("SHOP_ID_KEY", item.id)
                                .navigation()
                    }
                }

            }
        })
    }

    override fun loadData() {

        // Each call observes a new LiveData for the requested page, bound to this activity's
        // lifecycle.
        followShopVM.getMyBusinessList(mPage).observe(this, mFollowShopObserver)

    }

    private val mFollowShopObserver = object : OriginResponseObserver<List<BrandInfo>>() {
        override fun value(value: BaseResponse<List<BrandInfo>>) {
            // The page field from the response becomes the bound that onLoadMore compares mPage
            // against.
            totalPage = value.page

            val data = value.result
            // A null result switches the view to the empty state whatever page was requested.
            if (data != null) {
                if (mPage == 1) {
                    // Page 1 replaces all rows; any other page value, including 0, appends.
                    shopAdapter.setNewData(data)
                } else {
                    shopAdapter.addData(data)
                }

                msv_shop.setViewState(MultiStateView.ViewState.CONTENT)
            } else {
                msv_shop.setViewState(MultiStateView.ViewState.EMPTY)
            }
        }

        override fun failed() {
            // Stepping back lets the next load-more request the same page again, while page 1 is
            // kept as the floor.
            if (mPage > 1) mPage--
        }
    }

    // Only header_left is wired through ClickProxy, and it closes the screen.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }


}
