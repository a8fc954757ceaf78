/*
 * Shows the shops the user follows inside one mall. It reads a market id from the launching intent
 * and sets up the title bar, the pull-to-refresh layout and a vertical list. It then observes the
 * LiveData that FollowShopVM returns for that id. Results pass through mFollowObserver into
 * mFollowData, the same list the FollowShop4MallAdapter renders, and a MultiStateView switches
 * between content and empty states. loadData needs mMarketId to be set by initData, and the
 * observer needs the adapter that initView creates.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.follow

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.FollowShopInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * description: 商场详情-我的关注
 */
class FollowShop4MallActivity : BaseActivity() {

    private val mFollowShopVM = FollowShopVM()
    private var mPage = 1
    /**
     * -1L means no market id was supplied; initData checks for it and closes the screen.
     */
    private var mMarketId = -1L
    /**
     * This list is shared with the adapter, and the observer appends each non-empty response to
     * it.
     */
    private val mFollowData = mutableListOf<FollowShopInfo>()
    private lateinit var followShop4MallAdapter:FollowShop4MallAdapter

    override fun contentViewId(): Int {
        return R.layout.activity_follow_shop_4_mall
    }

    override fun initData(savedInstanceState: Bundle?) {
        val mIntent = intent
        if (mIntent != null) {
            // getLongExtra returns the default -1L when the extra is absent, so both a null intent
            // and a missing key reach the check below with -1L.
            mMarketId = mIntent.getLongExtra(MARKET_KEY, -1L)
        }
        // With no valid id there is nothing to query, so the screen shows an error toast and
        // closes itself.
        if (mMarketId == -1L) {
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).also {
            it.text = "我的关注"
            it.setTextColor(Color.WHITE)
        }
        // The back button's id is matched in onClickEvent, which finishes the activity.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resets the page counter and ends the refresh indicator straight away.
                    mPage = 1
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).also {
                        it.finishRefresh()
                    }
                }
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }
            })
        }
        findViewById<RecyclerView>(R.id.rcv_follow_shop).apply {
            layoutManager = LinearLayoutManager( this@FollowShop4MallActivity, LinearLayoutManager.VERTICAL, false )
        }
        // The adapter gets mFollowData itself, so rows reflect whatever the observer adds to that
        // list.
        followShop4MallAdapter = FollowShop4MallAdapter(this@FollowShop4MallActivity ,R.layout.item_follow_shop ,mFollowData)
        followShop4MallAdapter.setEasyOnItemChildClickListener(EasyOnItemChildClickListener { view, _ ->
            when (view.id) {
                R.id.rl_frame -> {
                }
            }
        })
        findViewById<RecyclerView>(R.id.rcv_follow_shop).also {
            it.adapter = followShop4MallAdapter
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

    override fun loadData() {
        // The observation is bound to this activity's lifecycle, and the id comes from initData.
        mFollowShopVM.loadMallDetailFollowShops(mMarketId).observe(this,mFollowObserver)
    }

    // 处理返回数据
    private val mFollowObserver = object : ResponseObserver<List<FollowShopInfo>>() {
        // A null or empty list shows the EMPTY state. A non-empty list shows CONTENT and is
        // appended to mFollowData; for example, a first response of 3 shops yields 3 rows.
        override fun value(value: List<FollowShopInfo>?) {
            if (null != value) {
                if (value.size > 0) {
                    findViewById<MultiStateView>(R.id.msv).also {
                        it.viewState = MultiStateView.ViewState.CONTENT
                        mFollowData.addAll(value)
                        followShop4MallAdapter.setDatas(mFollowData)
                    }
                } else {
                    findViewById<MultiStateView>(R.id.msv).also {
                        it.viewState = MultiStateView.ViewState.EMPTY
                    }
                }
            }else {
                findViewById<MultiStateView>(R.id.msv).also {
                    it.viewState = MultiStateView.ViewState.EMPTY
                }
            }
        }

        // Runs the base handling for network failures first, then falls back to the empty view.
        override fun netError(msg: String) {
            super.netError(msg)
            findViewById<MultiStateView>(R.id.msv).also {
                it.viewState = MultiStateView.ViewState.EMPTY
            }
        }

        // A server error code gets no base handling here; only the empty view is shown, and code
        // and msg are not surfaced.
        override fun handleError(code: String, msg: String) {
            findViewById<MultiStateView>(R.id.msv).also {
                it.viewState = MultiStateView.ViewState.EMPTY
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which callers pass the market id as a Long.
         */
        const val MARKET_KEY = "MARKET_KEY"
    }
}
