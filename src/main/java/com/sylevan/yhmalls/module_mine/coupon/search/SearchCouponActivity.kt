/*
 * Searches coupons by keyword as the user types or presses the keyboard's search key, pages
 * through results with load-more, and shows them in a RecyclerView inside a MultiStateView. Input
 * handlers set mKeyWord and mPage, then doSearch asks CouponCenterVM for a LiveData and observes
 * it with couponObserver. The observer flattens each returned group into a header row, at most two
 * of its coupons and a MoreTag row, appending to the coupons list the adapter was built over.
 * mPage, mTotalPage, mKeyWord and mSearchLiveData are shared across the handlers and the observer.
 */
package com.sylevan.yhmalls.module_mine.coupon.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.CouponDetailParams
import com.sylevan.yhmalls.baselib.bean.CouponInfoRes
import com.sylevan.yhmalls.baselib.bean.InnerCoupon
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.bean.MoreTag
import com.sylevan.yhmalls.module_mine.coupon.center.CouponCenterVM
import com.sylevan.yhmalls.module_mine.coupon.center.adapter.CenterCouponAdapter
import com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity
import kotlinx.android.synthetic.main.activity_search_coupon.*

class SearchCouponActivity : BaseActivity() {
    private lateinit var mCouponCenterVM: CouponCenterVM

    // One-based page to request next; set to 1 by a new search, raised by load-more and lowered
    // again when a later page fails.
    private var mPage = 1
    // Replaced by the page field of every response; load-more continues only while mPage is below
    // it, e.g. page 3 allows two load-mores before no-more-data.
    private var mTotalPage: Int = 2
    // Mixed rows: InnerCoupon headers, entries from their couponInfoResList, and MoreTag rows.
    private val coupons = mutableListOf<Any>()
    private var mKeyWord: String? = null
    // Kept so the previous search's observers can be removed before a new first page or when the
    // input is cleared.
    private var mSearchLiveData: LiveData<*>? = null

    private lateinit var centerCouponAdapter: CenterCouponAdapter
    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy, while tv_search_input is still attached.
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }

    override fun contentViewId() = R.layout.activity_search_coupon

    override fun initData(savedInstanceState: Bundle?) {
        mCouponCenterVM = ViewModelProvider(this).get(CouponCenterVM::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_search_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Cleared input detaches the pending search and shows EMPTY instead of querying.
                if (p0.toString().isEmpty()) {
                    mSearchLiveData?.removeObservers(this@SearchCouponActivity)
                    mKeyWord = null
                    msv_center.viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                // Every non-empty edit starts a fresh page-1 search, so typing "abc" sends three
                // requests; each drops the earlier observers in doSearch.
                mKeyWord = p0.toString()
                mPage = 1
                doSearch()
                if (p0 == null) {
                    mKeyWord = null
                    msv_center.viewState = MultiStateView.ViewState.EMPTY
                }
            }
        })
        // Search key reruns page 1 with the keyword the text watcher already stored; returns true
        // to consume the action and false for other actions.
        tv_search_input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBordUtil.hideSoftKeyboard(tv_search_input)
                tv_search_input.text?.let {
                    if (it.toString().isEmpty()) {
                        BoxLifeToast.warn("请输入搜索内容")
                        return@setOnEditorActionListener true
                    }
                    mPage = 1
                    doSearch()
                } ?: let {
                    BoxLifeToast.warn("请输入搜索内容")
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // finishLoadMore is called right after the request is sent, not when its response arrives;
        // with mPage 2 and mTotalPage 2 it reports no more data.
        smartRefreshLayout.setOnLoadMoreListener {
            if (mPage < mTotalPage) {
                ++mPage
                doSearch()
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }
            it.finishLoadMoreWithNoMoreData() //没有更多数据了
        }
        rcv_coupon.layoutManager =
            LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        // The adapter is built over the same list that doSearch clears and the observer fills.
        centerCouponAdapter = CenterCouponAdapter(coupons)
        centerCouponAdapter.setEasyOnItemChildClickListener(object :
            EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                val id = view.id
                when (id) {
                    R.id.ll_frame -> {
                        // Only CouponInfoRes rows open the detail screen; header and MoreTag rows
                        // are ignored.
                        if (coupons[position] is CouponInfoRes) {
                            val res = coupons[position] as CouponInfoRes
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "CouponParams",
                                CouponDetailParams(res.id, 2)
                            )
                            startActivity(bundle, CouponDetailActivity::class.java)
                        }
                    }
                    R.id.img_share -> {

                    }
                    R.id.tv_more -> {

                    }
                }
            }
        })

        rcv_coupon.adapter = centerCouponAdapter
        (msv_center.getView(MultiStateView.ViewState.ERROR) as LinearLayout)
            .setOnClickListener(object : View.OnClickListener {
                // Retry from the error view repeats the request with the current mPage and
                // mKeyWord.
                override fun onClick(v: View?) {
                    msv_center.viewState = MultiStateView.ViewState.LOADING
                    doSearch()
                }
            })
    }

    private fun doSearch() {
        val location = BaseApplication.getBoxLocation()
        // The list is cleared before a first-page request, so the observer rebuilds the rows from
        // that response alone; later pages append to it. An earlier search's reply is dropped.
        if (mPage == 1) {
            coupons.clear()
            mSearchLiveData?.removeObservers(this@SearchCouponActivity)
            msv_center.viewState = MultiStateView.ViewState.LOADING
        }
        // Falls back to the city literal when the location has no city.
        mCouponCenterVM.getAllCouponInfo(
            location.city.let { it } ?: "上海市",
            4, 0,
            location.latitude,
            location.longitude,
            "", mPage, mKeyWord
        )
            .also { mSearchLiveData = it }
            .observe(this,
                couponObserver
            )
    }

    /**
     * 全部优惠券数据处理
     */
    private val couponObserver: OriginResponseObserver<List<InnerCoupon>> =
        object : OriginResponseObserver<List<InnerCoupon>>() {
            override fun value(value: BaseResponse<List<InnerCoupon>>) {
                // mTotalPage is taken before the result is checked, so it updates even for empty
                // or null results.
                mTotalPage = value.page
                value.result?.let {
                    // An empty later page goes to the else branch and leaves the existing rows on
                    // screen.
                    if (it.size == 0 && mPage == 1) {
                        msv_center.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        for (coupon in value.result!!) {
                            // Groups whose coupon list is null or empty are skipped; the != false
                            // test covers both.
                            if (coupon.couponInfoResList?.isEmpty() != false) continue
                            coupons.add(coupon)
                            coupon.couponInfoResList?.let {
                                val size = it.size
                                for (i in 0 until size) {
                                    // Caps each group at two coupons: a list of 5 yields header,
                                    // items 0 and 1, then a MoreTag; a list of 2 yields no tag.
                                    if (i > 1) {
                                        coupons.add(MoreTag("查看更多好券"))
                                        break
                                    }
                                    coupons.add(it[i])
                                }
                            }
                        }
                        // The list can still be empty here when every group was skipped.
                        if (coupons.size == 0) {
                            msv_center.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            msv_center.viewState = MultiStateView.ViewState.CONTENT
                            centerCouponAdapter.setDatas(coupons)
                        }
                    }
                } ?: let {
                    // A null result shows EMPTY whatever the page.
                    msv_center.viewState = MultiStateView.ViewState.EMPTY
                }
            }

            override fun netError(msg: String) {
                // ERROR shows the view whose click listener retries the search.
                msv_center.viewState = MultiStateView.ViewState.ERROR
            }

            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                // A failed first page shows EMPTY; a failed later page steps mPage back so the
                // next load-more requests it again.
                if (mPage == 1) msv_center.viewState = MultiStateView.ViewState.EMPTY
                if (mPage > 1) mPage--
            }
        }

    // Only header_left is routed here, through ClickProxy, and it closes the screen.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }
}
