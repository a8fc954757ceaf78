/*
 * Shows the user's sign-in point records as a paged RecyclerView inside a SmartRefreshLayout, with
 * a MultiStateView switching between content, empty and error states. Pull-to-refresh and
 * load-more both change mPage and then call loadData, which requests that page from MineVM and
 * observes the result with the shared signObserver. The observer keeps the server's page count in
 * mTotalPage, replaces the adapter data for page 1 and appends it for later pages, so mPage must
 * be set before each request. Tapping the error layout asks for the current page again, and the
 * header back icon closes the screen.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.UsHistoryAdapter
import com.sylevan.yhmalls.module_mine.points.bean.PointUsHistoryBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SignPointDetailActivity : BaseActivity(){
    val mineVM: MineVM = MineVM()
    /**
     * Page number sent with each request, starting at 1; refresh resets it to 1 and each load-more
     * that passes the page check raises it by one.
     */
    private var mPage: Int = 1
    /**
     * Page count from the last response; starting at 1 means a load-more before any response finds
     * 1 >= 1 and sends no request.
     */
    private var mTotalPage: Int = 1
    private lateinit var usHistoryAdapter:UsHistoryAdapter

    override fun contentViewId(): Int = R.layout.actvity_sign_point_detail_layout

    override fun initView(savedInstanceState: Bundle?) {
        setGrayStatusBarTxtColor(true)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this@SignPointDetailActivity, RecyclerView.VERTICAL, false)
        usHistoryAdapter = UsHistoryAdapter(null)
        findViewById<RecyclerView>(R.id.rv).adapter = usHistoryAdapter

        findViewById<TextView>(R.id.tv_title).text = "积分明细"
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pages = 3, a load-more after page 3 has loaded finds 3 >= 3, marks the list
                // as having no more data and sends nothing.
                if (mPage >= mTotalPage) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                    return
                }
                mPage++
                loadData()
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes the observer replace the adapter data instead of appending to it.
                mPage = 1
                loadData()
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            }

        })

        findViewById<LinearLayout>(R.id.llyout_error).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                loadData()
            }
        })

        findViewById<ImageView>(R.id.header_left).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun loadData() {
        // Asks for 20 records per page and observes the returned LiveData with this activity as
        // lifecycle owner.
        mineVM.getSignInRecord(mPage,20).observe(this,signObserver)
    }

    val signObserver:ResponseObserver<PointUsHistoryBean> = object : ResponseObserver<PointUsHistoryBean>(){
        override fun netError(msg: String) {
            super.netError(msg)
            // A network error swaps the whole list for the error view, whose click listener calls
            // loadData again for the current mPage.
            findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.ERROR
        }

        override fun value(value: PointUsHistoryBean?) {
            // A null value changes neither the page count nor the view state.
            if(null != value){
                mTotalPage = value.pages
                // Only an empty first page shows the empty state; an empty later page appends
                // nothing and keeps the content view.
                if(value.records.isEmpty() && mPage==1){
                    findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
                }else{
                    if(mPage == 1){
                        usHistoryAdapter.setNewData(value.records)
                    }else{
                        usHistoryAdapter.addData(value.records)
                    }
                    findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.CONTENT
                }
            }
        }
    }

}
