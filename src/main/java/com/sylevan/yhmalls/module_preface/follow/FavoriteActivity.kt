/*
 * Shows one paged article list whose source depends on the "title" extra: "收藏文章" loads collected
 * articles by location, "作者文章" loads one author's articles using the "authorId" extra, and any
 * other title loads browsing history. Refresh and load-more change mPage and call loadData. Every
 * response goes to the shared observe object, which fills mPrefaceList and rolls the page back on
 * failure. Tapping a row opens the article detail screen with that article's id.
 */
package com.sylevan.yhmalls.module_preface.follow

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.article.detail.PrefaceDetailActivity
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_preface.home.PrefaceVM
import com.sylevan.yhmalls.module_preface.home.adapter.PrefaceAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_favoriter.*

/**
 * @Title: FavoriteActivity.kt
 * @Package com.sylevan.yhmalls.module_preface.follow
 * @Description: 收藏文章 作者文章 浏览文章
 */
class FavoriteActivity : BaseActivity() {
    private lateinit var prefaceAdapter: PrefaceAdapter
    val prefaceVM = PrefaceVM()
    // Backing list handed to prefaceAdapter at construction; the observer changes it in place and
    // assigns it back to the adapter, so both refer to the same rows.
    private var mPrefaceList: MutableList<PrefaceInfo> = mutableListOf()
    private var mPage = 1
    // Set once in initView to DateUtils' today value divided by 1000, so every history page is
    // requested with the same start value.
    private var startTime = 0L
    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""
    // Page count from the last response; load-more stops once mPage reaches it. For example, mPage
    // 2 with totalPage 2 ends with no more data instead of requesting page 3.
    private var totalPage = 1
    private var authorId = ""

    override fun contentViewId() = R.layout.activity_favoriter

    override fun initView(savedInstanceState: Bundle?) {
        // The "title" extra is required, and the !! throws if it is missing. Its exact text also
        // selects the branch in loadData.
        title = intent.extras?.getString("title")!!
        intent.extras?.getString("authorId")?.let { authorId = it }
        tv_title.text = title
        header_left.setOnClickListener(ClickProxy(this))
        startTime = DateUtils.getjTodayLong() / 1000

        rv_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        prefaceAdapter = PrefaceAdapter(
            BaseApplication.instance,
            R.layout.item_preface_info,
            mPrefaceList
        )
        prefaceAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(
                    view: View,
                    position: Int
                ) {
                    if (view.id == R.id.rl_preface_root) {
                        val bundle = Bundle()
                        // position indexes mPrefaceList directly, which lines up with the adapter
                        // rows because both use the same list.
                        bundle.putLong("PREFACE_ID_KEY", mPrefaceList[position].id)
                        startActivity(bundle,PrefaceDetailActivity::class.java)
                    }
                }
            })
        rv_view.adapter = prefaceAdapter

        swipeRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (mPage >= totalPage) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Advance before requesting so loadData asks for the next page; failed()
                    // undoes this if the request fails.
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
        if (title == "收藏文章") {
            val boxLocation = BaseApplication.getBoxLocation()
            prefaceVM.getCollectArticle(
                boxLocation.city ?: "上海市",boxLocation.latitude,boxLocation.longitude,mPage ,10
            ).observe(this, observe)
        }else if (title == "作者文章"){
            prefaceVM.authorDetail(mPage ,10,authorId).observe(this, observe)

        } else {
            prefaceVM.articleBrowsesHistory(mPage, 10, startTime).observe(this, observe)
        }
    }

    val observe = object : OriginResponseObserver<List<PrefaceInfo>>() {
        override fun value(value: BaseResponse<List<PrefaceInfo>>) {
            totalPage = value.page
            value.result?.let {
                if (it.isEmpty()) {
                    state_view.viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                // Page 1 replaces the list contents and later pages append, so load-more keeps the
                // earlier rows.
                if (mPage == 1) {
                    mPrefaceList.clear()
                    mPrefaceList.addAll(it)
                } else {
                    mPrefaceList.addAll(it)
                }
                prefaceAdapter.datas = mPrefaceList
                state_view.viewState = MultiStateView.ViewState.CONTENT
            }

        }

        override fun failed() {
            // Rolls back a failed load-more. For example, a failed page 3 leaves mPage at 2, so
            // the next load-more asks for page 3 again; page 1 stays at 1.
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
