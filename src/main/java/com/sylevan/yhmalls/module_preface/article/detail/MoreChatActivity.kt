/*
 * Shows a paged list of comments for one id taken from the intent extras, with pull-to-refresh and
 * load-more. The refresh listener sets or moves mPage and then calls loadData, which asks
 * PrefaceDetailVM for ten items of that page. Every response goes to commentsObserver. It stores
 * the server's page count in totalPage, replaces or appends rows depending on mPage, and switches
 * the MultiStateView between empty and content. mPage and totalPage are shared between the
 * listener and the observer, and failed() moves mPage back after a load-more that did not succeed.
 */
package com.sylevan.yhmalls.module_preface.article.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.article.detail.adapter.SimpleCommitAdapter
import com.sylevan.yhmalls.module_preface.bean.ChatBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MoreChatActivity : BaseActivity() {


    /**
     * Created in initView with no data; only commentsObserver fills it, through setNewData or
     * addData.
     */
    private lateinit var commentsAdapter: SimpleCommitAdapter
    private val mPrefaceDetailVM = PrefaceDetailVM()
    /**
     * -1 means no id was passed; initView finishes the activity in that case.
     */
    private var mPrefaceID: Long = -1

    override fun contentViewId(): Int = R.layout.activity_more_chat

    /**
     * 1-based page requested by loadData: refresh resets it to 1, load-more raises it and failed()
     * lowers it.
     */
    private var mPage = 1
    /**
     * Page count taken from each response's page field; onLoadMore compares mPage against it.
     */
    private var totalPage = 1

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = "更多评论"

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_more_chat).layoutManager = layoutManager
        commentsAdapter = SimpleCommitAdapter(null)
        findViewById<RecyclerView>(R.id.rv_more_chat).adapter = commentsAdapter
        // Null extras and a missing key both fall back to -1.
        mPrefaceID = intent.extras?.getLong("mPrefaceID",-1) ?: -1
        if (mPrefaceID==-1L){
            toastError("参数错误")
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Back to page 1, so the observer replaces the whole list instead of appending.
                mPage = 1
                loadData()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Once the last known page is reached, the footer switches to its no-more-data
                // state.
                if (mPage>=totalPage){
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
                }
                // Raised before the request so loadData asks for the next page; failed() undoes
                // this if the request fails.
                mPage++
                loadData()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()

            }

        })


    }

    override fun loadData() {
        // Page size is fixed at 10, and every page's response goes to the same commentsObserver,
        // tied to this activity's lifecycle.
        mPrefaceDetailVM.loadArticleReviewList(mPrefaceID,mPage,10).observe(this,commentsObserver)

    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left->finish()
        }
    }

    private val commentsObserver = object : OriginResponseObserver<List<ChatBean>>() {
        override fun value(value: BaseResponse<List<ChatBean>>) {
            // Stored before the result is checked, so even a response with a null result updates
            // the page count.
            totalPage = value.page
            value.result?.apply {
                if (this.isEmpty()){
                    findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
                }
                // Page 1 replaces all rows, and later pages append. For example, a refresh after
                // three pages drops the old rows and shows only the new first page.
                if (mPage==1){
                    commentsAdapter.setNewData(this)
                }else{
                    commentsAdapter.addData(this)
                }
                // An empty first page keeps the empty state; a later page shows the list.
                if (this.isNotEmpty() || mPage > 1) findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.CONTENT


            } ?: kotlin.run {
                // A null result shows the empty state whatever page was asked for.
                findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY

            }
        }

        override fun failed() {
            // With mPage at 3, a failed load-more returns it to 2, so the next load-more asks for
            // page 3 again. It never drops below 1.
            if (mPage > 1) mPage--
        }
    }




}
