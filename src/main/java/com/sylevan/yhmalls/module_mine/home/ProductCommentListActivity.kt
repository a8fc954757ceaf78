/*
 * Shows a product's reviews as a vertical, paged list under a horizontal row of review-type
 * filters, both loaded through PointVm for the goodsId taken from the launching intent. The two
 * adapters are built over the same mutable lists that the observers later clear and refill in
 * place. Type clicks, pull-to-refresh and load-more each set offsetPage or type and then call
 * loadData. Its observers use offsetPage to decide whether to replace or append the results.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.adapter.CommentListAdapter
import com.sylevan.yhmalls.module_mine.home.adapter.CommentListTypeAdapter
import com.sylevan.yhmalls.module_mine.home.bean.CommentListBean
import com.sylevan.yhmalls.module_mine.home.bean.CommentTypeListBean
import com.sylevan.yhmalls.module_mine.home.bean.Record
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_product_comment_list.*

class ProductCommentListActivity : BaseActivity() {

    // Set in initData; reading it before that, for example from loadData, throws because it is
    // lateinit.
    lateinit var goodsId: String
    // Updated from each list response and compared with offsetPage to decide whether load-more may
    // request another page.
    var total = 0;
    // Review type sent with every list request; it starts at 0 and changes only when a filter item
    // is clicked.
    var type = 0;
    private var headString: List<String> = ArrayList()
    // The adapter holds this same list by reference, so the code clears and refills it rather than
    // replacing it.
    private var commentList: MutableList<Record> = ArrayList()
    private var commentTypeList: MutableList<CommentTypeListBean> = ArrayList()
    val pointVm = PointVm()

    var commentListAdapter: CommentListAdapter
    var commentListTypeAdapter: CommentListTypeAdapter
    var offsetPage: Int

    // Runs at construction, before any view exists, so the adapters are given the application
    // instance as their context.
    init {
        commentListAdapter = CommentListAdapter(
            BaseApplication.instance,
            commentList,
            R.layout.mine_layout_comment_item
        )

        commentListTypeAdapter = CommentListTypeAdapter(
            BaseApplication.instance,
            commentTypeList,
            R.layout.layout_comment_list_head
        )

        // Pages count from 1, and a value of 1 tells commentObserver to clear the list before
        // adding rows.
        offsetPage = 1
    }

    override fun contentViewId(): Int {
        return R.layout.activity_product_comment_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        comment_title_header_left.setOnClickListener(this)

        rcv_comment_list_head.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcv_comment_list_head.adapter = commentListTypeAdapter

        rcv_comment_list.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcv_comment_list.adapter = commentListAdapter

        commentListAdapter.setEasyOnItemChildClickListener(object :
            EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                val bundle = Bundle()
                // position indexes commentList directly, which matches the rows shown because the
                // adapter holds this same list.
                bundle.putString("reviewId", commentList[position].id)
                startActivity(bundle, CommentDetailActivity::class.java)
            }
        })

        commentListTypeAdapter.setEasyOnItemChildClickListener(object :
            EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                commentListTypeAdapter.setSelectText(position)
                type = commentTypeList[position].type
                // Going back to page 1 makes the response for the new type replace the old reviews
                // instead of extending them.
                offsetPage = 1
                loadData()
            }
        })

        smart_refresh_comment.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with total 3 and offsetPage 2, the next pull loads page 3; at page 3
                // the footer switches to no more data without a request.
                if (offsetPage >= total) {
                    smart_refresh_comment.finishLoadMoreWithNoMoreData()
                } else {
                    offsetPage += 1
                    loadData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@ProductCommentListActivity.offsetPage = 1
                loadData()
            }

        })
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.comment_title_header_left -> {
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        goodsId = intent.extras?.getString("goodsId")!!
    }


    override fun loadData() {
        pointVm.loadCommentType(goodsId).observe(this, commentTypeObserver)
        // Requests pages of 10 reviews; the type list is fetched again on each call.
        pointVm.loadCommentList(goodsId, type, offsetPage, 10).observe(this, commentObserver)
    }

    private val commentTypeObserver = object : NewResponseObserver<List<CommentTypeListBean>>() {
        override fun value(value: BaseResponse<List<CommentTypeListBean>>) {
            // A response without data leaves the type list, which the adapter shares, unchanged.
            value.data?.let {
                commentTypeList.clear()
                commentTypeList.addAll(it)
                commentListTypeAdapter.datas = commentTypeList
            }
        }

    }

    private val commentObserver = object : NewResponseObserver<CommentListBean>() {
        override fun value(value: BaseResponse<CommentListBean>) {
            value.data?.let {
                // Page 1 ends the refresh animation and drops the old rows; later pages end
                // load-more and append.
                if (offsetPage == 1) {
                    smart_refresh_comment.finishRefresh()
                    commentList.clear()
                } else {
                    smart_refresh_comment.finishLoadMore()
                }
                total = it.total
                commentList.addAll(it.records)
                commentListAdapter.datas = commentList
            }
        }

        // Undoes the increment made in onLoadMore so the next attempt asks for the same page; page
        // 1 is never lowered.
        override fun failed() {
            if (offsetPage > 1) offsetPage--
        }
    }
}
