/*
 * Shows one tab of points-mall goods: it reads a category from its arguments, uses a vertical list
 * when the category id is "0" and a two-column grid otherwise, and pages goods from PointVm into
 * one shared list. Both adapters wrap the same scoreGoodsList, and the observers clear it on page
 * 1 and append on later pages. initArgus must run before initViews and loadData, because both read
 * the lateinit tabsInfo. Load-more raises offsetPage before fetching, and the error callbacks roll
 * it back.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.rcv.SpaceItemDecoration
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.adapter.PointMallGoodsListAdapter
import com.sylevan.yhmalls.module_mine.home.adapter.PointMallGoodsListAdapter2
import com.sylevan.yhmalls.module_mine.home.bean.GoodsList
import com.sylevan.yhmalls.module_mine.home.bean.PointMallGoodsTypeList
import com.sylevan.yhmalls.module_mine.home.bean.ScoreGoodsList
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_point_mall_tab.*

/**
 *  积分商城默认显示Fragment
 */
class PointMallTabFragment : BaseFragment() {

    lateinit var tabsInfo: PointMallGoodsTypeList

    // Both adapters get this same list instance, so a click position indexes straight into it.
    private var scoreGoodsList: MutableList<GoodsList> = ArrayList()
    var listAdapter: PointMallGoodsListAdapter
    var gridAdapter: PointMallGoodsListAdapter2
    val pointMallVm: PointVm = PointVm()
    // 1-based page number: page 1 replaces the list and higher pages append to it. It drops back
    // by one on failure so the next load asks for the same page again.
    var offsetPage = 1


    // The adapters are built when the fragment is constructed, using the application context, so
    // they exist before any view is created.
    init {
        listAdapter = PointMallGoodsListAdapter(
            BaseApplication.instance,
            this.scoreGoodsList,
            R.layout.fragment_score_goods
        )
        gridAdapter = PointMallGoodsListAdapter2(
            BaseApplication.instance,
            this.scoreGoodsList,
            R.layout.fragment_score_goods2
        )
    }


    companion object {
        /**
         * getInstance stores the category under this key and initArgus reads it back.
         */
        val KEY_TAB = "CATEGORY_TAB_KEY"

        @JvmStatic
        fun getInstance(title: PointMallGoodsTypeList): PointMallTabFragment {
            val fragment = PointMallTabFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_TAB, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArgus(mArguments: Bundle) {
        mArguments.apply {
            // If the entry is missing, getSerializable gives null and the cast to a non-null type
            // fails.
            tabsInfo = getSerializable(KEY_TAB) as PointMallGoodsTypeList
            // This only shows a toast; setup carries on with the null id.
            if (tabsInfo.id == null) {
                BoxLifeToast.error("参数异常")
            }
        }
    }


    // Feeds the list adapter. For example, page 1 with 10 records replaces the list with 10 items,
    // and page 2 with 10 more gives 20.
    private val listGoodsObserver = object : NewResponseObserver<ScoreGoodsList>() {
        override fun value(value: BaseResponse<ScoreGoodsList>) {
            if (offsetPage == 1) {
                scoreGoodsList.clear()
            }
            scoreGoodsList.addAll(value.data?.records!!)
            if (scoreGoodsList.size == 0) {
                child_point_mall.viewState = MultiStateView.ViewState.EMPTY
            } else {
                child_point_mall.viewState = MultiStateView.ViewState.CONTENT
                listAdapter.setDatas(scoreGoodsList)
            }
        }

        // If page 2 fails, offsetPage returns to 1 and the items already shown stay. Only a
        // first-page failure switches to the error view.
        override fun onError(msg: String?) {
            if (offsetPage > 1) {
                offsetPage--
            } else {
                child_point_mall.viewState = MultiStateView.ViewState.ERROR
            }
        }

        // Rolls back the page the same way, then hands the message to the base handling.
        override fun netError(msg: String) {
            if (offsetPage > 1) offsetPage--
            super.netError(msg)
        }
    }

    // Same paging rules as listGoodsObserver, but it fills the grid adapter.
    private val gridGoodsObserver = object : NewResponseObserver<ScoreGoodsList>() {
        override fun value(value: BaseResponse<ScoreGoodsList>) {
            if (offsetPage == 1) {
                scoreGoodsList.clear()
            }
            scoreGoodsList.addAll(value.data?.records!!)
            if (scoreGoodsList.size == 0) {
                child_point_mall.viewState = MultiStateView.ViewState.EMPTY
            } else {
                child_point_mall.viewState = MultiStateView.ViewState.CONTENT
                gridAdapter.setDatas(scoreGoodsList)
            }
        }

        override fun onError(msg: String?) {
            if (offsetPage > 1) {
                offsetPage--
            } else {
                child_point_mall.viewState = MultiStateView.ViewState.ERROR
            }
        }

        override fun netError(msg: String) {
            if (offsetPage > 1) offsetPage--
            super.netError(msg)
        }
    }

    override fun setViewId(): Int = R.layout.fragment_point_mall_tab


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The literal is on the left, so a null id compares false and takes the grid branch.
        if ("0" == tabsInfo.id) {
            rcv_point_mall.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            rcv_point_mall.adapter = listAdapter
        } else {
            rcv_point_mall.layoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
            // The cast holds because GridLayoutManager extends LinearLayoutManager.
            rcv_point_mall.addItemDecoration(SpaceItemDecoration(20, 0, rcv_point_mall.layoutManager as LinearLayoutManager))
            rcv_point_mall.adapter = gridAdapter
        }
        // Both listeners are set whichever layout was chosen; only the attached adapter produces
        // clicks.
        listAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, i: Int) {
                var bundle = Bundle()
                bundle.putString("goodsId", scoreGoodsList[i].goodsId)
                startActivity(bundle, PointMallGoodsDetailActivity::class.java)
            }
        })

        gridAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, i: Int) {
                var bundle = Bundle()
                bundle.putString("goodsId", scoreGoodsList[i].goodsId)
                startActivity(bundle, PointMallGoodsDetailActivity::class.java)
            }
        })

        // finishLoadMore runs as soon as the request starts, not when its results arrive.
        child_point_mall_smart_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                offsetPage++
                loadData()
                it.finishLoadMore()
            }
        })
    }


    override fun loadData() {
        if ("0" == tabsInfo.id) {
            // Requests 10 items per page. This branch matches the one in initViews, so each
            // observer fills the adapter that is actually attached.
            pointMallVm.loadScoreGoodsList(tabsInfo.id, "", offsetPage, 10).observe(this, listGoodsObserver)
        } else {
            pointMallVm.loadScoreGoodsList(tabsInfo.id, "", offsetPage, 10).observe(this, gridGoodsObserver)
        }

    }


}
