/*
 * Shows a paged, pull-to-refresh list of news items grouped by date. loadData sends a request for
 * the current mPage, built from the device location and user id, and mFastNewsObserver receives
 * each page. The observer flattens the page's date groups through convert into fastNewsList and
 * hands that list to the adapter. The section decoration and the item click handlers read the same
 * fastNewsList, so RecyclerView positions index straight into it. Refresh resets to page 1 and
 * clears the list, and load-more advances the page until mTotalPage is reached.
 */
package com.sylevan.yhmalls.module_home.business.news

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.sylevan.yhmalls.baselib.adapter.decoration.SectionLinearItemDecoration
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.ActivityInfo
import com.sylevan.yhmalls.module_home.bean.FlashGroupDatePageBean
import com.sylevan.yhmalls.module_home.bean.HomeRequestActivityBeanTow
import com.sylevan.yhmalls.module_home.bean.RecordTow
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.sylevan.yhmalls.module_home.business.news.adapter.FastNewsAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class FastNewsActivity : BaseActivity() {
    private val mFastNewsVM = FastNewsVM()
    /**
     * Page to request next: load-more raises it, refresh resets it to 1, and handleError steps it
     * back after a failed later page.
     */
    private var mPage = 1
    /**
     * Starts at 2 so that a load-more is allowed before any response arrives, and each response
     * replaces it with its pages count. With pages = 3, load-more moves mPage from 1 to 2 to 3,
     * and the next attempt reports no more data.
     */
    private var mTotalPage = 2
    private lateinit var fastNewsAdapter: FastNewsAdapter
    /**
     * Flat list shared by the adapter, the section decoration and the click listeners. Pages are
     * appended to it, and only refresh clears it.
     */
    private val fastNewsList = ArrayList<ActivityInfo>()

    private val mFastNewsObserver = object : ResponseObserver<FlashGroupDatePageBean>() {
        override fun value(value: FlashGroupDatePageBean?) {
            value?.let {
                mTotalPage = it.pages
                // An empty first page switches to the empty view and stops here. An empty later
                // page falls through and appends nothing.
                if (mPage == 1 && (it.records==null || it.records.isEmpty())){
                    findViewById<MultiStateView>(R.id.msv_news).viewState = MultiStateView.ViewState.EMPTY
                    return@value
                }
                findViewById<MultiStateView>(R.id.msv_news).viewState = MultiStateView.ViewState.CONTENT
                fastNewsList.apply {
                    convert(it.records)
                }
                // The whole accumulated list is handed to the adapter, not just the new page.
                fastNewsAdapter.setDatas(fastNewsList)
            }
        }
        override fun netError(msg: String) {
            super.netError(msg)
            findViewById<MultiStateView>(R.id.msv_news).viewState = MultiStateView.ViewState.ERROR
        }

        // A failed first page shows the empty view. A failed later page steps mPage back, so the
        // next load-more asks for the same page again.
        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            if (mPage == 1) {
                findViewById<MultiStateView>(R.id.msv_news).viewState = MultiStateView.ViewState.EMPTY
            }
            if (mPage > 1) mPage--

        }
    }

    //将日期分割分层
    private fun convert(value: List<RecordTow>){
        // Each item copies its group's date and week strings, and only the first item of a group
        // gets isVisibleData true. A group of three items yields true, false, false, which
        // showSection reads to place one header per date.
        value.forEach { tow ->
            tow.activityInfos.apply {
                var i = 0
                forEach {
                    it.isVisibleData = i==0
                    it.createTimeWeekStr = tow.createTimeWeekStr
                    it.createTimeDateStr = tow.createTimeDateStr
                    fastNewsList.add(it)
                    i++
                }
            }
        }
    }

    override fun contentViewId(): Int = R.layout.activity_fast_news

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (mPage < mTotalPage) {
                    mPage++
                    loadData()
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // the page arrives.
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                }else{
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                // Clearing before the request stops the refreshed first page from being appended
                // after the old items.
                fastNewsList.clear()
                loadData()
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            }
        })
        // Tapping the error view retries the current mPage without resetting it.
        findViewById<MultiStateView>(R.id.msv_news).getView(MultiStateView.ViewState.ERROR)?.apply {
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    loadData()
                }
            })
        }
        findViewById<RecyclerView>(R.id.rcv_news).addItemDecoration(
            SectionLinearItemDecoration(this, ScreenUtil.dip2px(BaseApplication.instance, 32f), R.color.light_blue_color, ScreenUtil.dip2px(BaseApplication.instance, 14f), R.color.sub_main_txt_color
                    , object : SectionLinearItemDecoration.OnSectionItemListener{
                override fun showSection(position: Int): Boolean {
                    // An out-of-range position falls back to no header instead of throwing.
                    return try {
                        fastNewsList[position].isVisibleData
                    }catch (e : Exception) { false }
                }

                override fun sectionText(position: Int): String {
                    // Header text is the date, two spaces, then the week string. It is empty if
                    // the position is out of range.
                    return try { fastNewsList[position].createTimeDateStr +"  "+ fastNewsList[position].createTimeWeekStr }catch (e : Exception){ "" }
                }
            }).apply { setTextPaddingStart(ScreenUtil.dip2px(BaseApplication.instance,15f));setTextGravity(Gravity.CENTER_HORIZONTAL) })

        findViewById<RecyclerView>(R.id.rcv_news).apply {
            layoutManager = LinearLayoutManager(this@FastNewsActivity,RecyclerView.VERTICAL,false)
            fastNewsAdapter= FastNewsAdapter(fastNewsList)
            fastNewsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View?, position: Int) {
                    when(view?.id){
                        R.id.iv_share ->{
                            fastNewsList[position].apply {
                                // Shares the item's name and introduction with a fixed page link
                                // and an image URL made by appending mainimg to the image host.
                                // The listener only reports the outcome with a toast.
                                BoxShareUtils.shareWebTxtImg(this@FastNewsActivity,activityName,introduce,"http://www.store.example/h5/#/code","https://img.store.example/$mainimg",object :
                                    PlatformActionListener {
                                    override fun onComplete(
                                        platform: Platform?,
                                        action: Int,
                                        data: HashMap<String, Any>?
                                    ) {
                                        BoxLifeToast.success("分享成功")
                                    }

                                    override fun onCancel(platform: Platform?, action: Int) {
                                        BoxLifeToast.warn("分享已取消")
                                    }

                                    override fun onError(
                                        platform: Platform?,
                                        action: Int,
                                        throwable: Throwable?
                                    ) {
                                        BoxLifeToast.error("分享失败")
                                    }
                                })
                            }
                        }
                        R.id.llyout_content ->{
                            val bundle = Bundle()
                            // The detail screen receives the item id as a string under
                            // MERCHANDISE_DETAIL_KEY.
                            bundle.putString("MERCHANDISE_DETAIL_KEY",fastNewsList[position].id.toString())
                            startActivity(bundle,MerchandiseDetailActivity::class.java)
                        }
                    }
                }
            })
            adapter =fastNewsAdapter
        }
    }

    override fun loadData() {
        BaseApplication.getBoxLocation().apply {
            // A missing city or user id is sent as an empty string. Each call attaches
            // mFastNewsObserver to the LiveData returned for that request.
            mFastNewsVM.loadHomeNews(HomeRequestActivityBeanTow(latitude,longitude,city?:"",10,mPage,"", "",1, AppUtil.getUserId()?:"")).observe(this@FastNewsActivity,mFastNewsObserver)

        }
    }

    override fun onClickEvent(view: View) {
        when(view.id){
            // The header's back button reaches this handler through ClickProxy and closes the
            // screen.
            R.id.header_left ->{ finish() }
        }
    }
}
