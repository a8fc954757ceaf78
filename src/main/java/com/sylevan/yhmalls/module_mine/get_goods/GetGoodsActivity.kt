/*
 * Lists pickup certificates page by page with a status filter. Refresh and load-more set mPage and
 * call loadData, which asks GetGoodsVM.credentialsList for that page under mType.
 * goodsStockObserver then replaces or appends records in goodsStockAdapter and sets the
 * MultiStateView state. The filter popup built in showPop and filled in getChildView only changes
 * mType and the label, so a new choice is fetched on the next refresh, for example from the search
 * button.
 */
package com.sylevan.yhmalls.module_mine.get_goods

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylevan.yhmalls.baselib.adapter.SmartFilterAdapter
import com.sylevan.yhmalls.baselib.adapter.base.SmartFilterInfo
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.get_goods.adapter.GoodsStockAdapter
import com.sylevan.yhmalls.module_mine.get_goods.bean.GetDoodsStockBean
import com.sylevan.yhmalls.module_mine.get_goods.bean.Record
import com.sylevan.yhmalls.module_mine.get_goods.detail.GoodsStockDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_get_goods.*

/**
 * Pickup certificates
 */
class GetGoodsActivity : BaseActivity(), CommonPopupWindow.ViewInterface {

    private lateinit var mGetGoodsVM: GetGoodsVM
    // Kept so showPop can skip opening a second popup and a dim view tap can dismiss it.
    var smartWindow: CommonPopupWindow? = null
    // Status filter sent with each request; choosing a filter sets it to that entry's id as text.
    private var mType = ""
    // Page the next request asks for; refresh resets it to 1 and load-more raises it.
    private var mPage = 1
    // Page number of the request whose response is being delivered.
    private var mResponsePage = 1
    // Total page count, taken from each response's pages; starting at 2 allows one load-more
    // before any response arrives.
    private var mTotalPage = 2
    private val goodsStockAdapter =
        GoodsStockAdapter(null)
    // Filter entries shared by reference with the popup's SmartFilterAdapter; the first entry
    // starts selected.
    private val mSmartFilterList = ArrayList<SmartFilterInfo>()


    override fun contentViewId(): Int {
        return R.layout.activity_get_goods
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        header_left.setOnClickListener(ClickProxy(this))
        tvserch.setOnClickListener(ClickProxy(this))
        tv_expression.setOnClickListener(ClickProxy(this))
        dim_view.setOnClickListener(this)
        tv_title.text = "提货凭证"
        // Each entry's number becomes mType when chosen, e.g. 300 is sent as "300".
        mSmartFilterList.add(SmartFilterInfo(true, "全部", 0))
        mSmartFilterList.add(SmartFilterInfo(false, "待提货", 300))
        mSmartFilterList.add(SmartFilterInfo(false, "已完成", 600))
        mSmartFilterList.add(SmartFilterInfo(false, "已过期", 2000))
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With mTotalPage 3, mPage 2 moves to 3 and loads that page; at 3 the footer shows
                // no more data.
                if (mPage < mTotalPage) {
                    mPage++
                    loadData()
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Back to page 1 so the response replaces the list instead of being appended to
                // it.
                mPage = 1
                loadData()
                refreshLayout.finishRefresh()
            }
        })
        rcv_stock.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        rcv_stock.adapter = goodsStockAdapter
        // Opens the detail screen with the record id as a string under "key" and deliveryType 200.
        goodsStockAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener(){
            adapter, view, position ->
            val bean = adapter.getItem(position) as Record
            val bundle =Bundle()
            bundle.putString("key",bean.id.toString())
            bundle.putInt("deliveryType",200)
            startActivity(bundle,GoodsStockDetailActivity::class.java)
        }

        // Tapping the error view reloads the list
        val retryView = msv_goods.getView(MultiStateView.ViewState.ERROR)!! as LinearLayout
        retryView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // autoRefresh runs onRefresh, so a retry starts again from page 1.
                smartRefreshLayout.autoRefresh()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        mGetGoodsVM = ViewModelProvider(this@GetGoodsActivity)[GetGoodsVM::class.java]
    }

    // A network failure shows the error view, while a server-reported error shows the empty view
    // after the base handling.
    private val goodsStockObserver = object : ResponseObserver<GetDoodsStockBean>() {
        override fun netError(msg: String) {
            msv_goods.setViewState(MultiStateView.ViewState.ERROR)
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            msv_goods.setViewState(MultiStateView.ViewState.EMPTY)
        }

        // A null body changes nothing; otherwise mTotalPage and the total count label are updated
        // before the records are used.
        override fun value(value: GetDoodsStockBean?) {
            value?.let {
                mTotalPage = it.pages
                tvgetNums.text = "当前共有${it.total}张提货凭证"
                // Null or empty records switch to the empty view on the first page only.
                if (it.records.isNullOrEmpty()) {
                    if (mResponsePage == 1) msv_goods.setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    // Page 1 replaces the adapter's data and later pages append to it.
                    if (mResponsePage == 1) {
                        goodsStockAdapter.setNewData(
                            value.records
                        )
                    } else {
                        goodsStockAdapter.addData(
                            value.records
                        )
                    }
                    msv_goods.setViewState(MultiStateView.ViewState.CONTENT)
                }
            }

        }
    }


    override fun loadData() {
        // Captures the page at call time, because mPage may change before this response arrives;
        // mResponsePage then tells the shared observer which page the data belongs to.
        val page = mPage
        mGetGoodsVM.credentialsList(mType,mPage)
            .observe(this, Observer {
                mResponsePage = page
                goodsStockObserver.onChanged(it)
            })
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.tv_expression -> showPop()
            R.id.tvserch -> smartRefreshLayout.autoRefresh()
            R.id.dim_view -> {
                // Tapping the dim overlay closes an open popup, and the popup's dismiss listener
                // then hides the overlay.
                smartWindow?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

            }
        }
    }

    fun showPop() {
        // Only one popup is shown at a time; otherwise a new window is built on each call.
        if (smartWindow != null && smartWindow!!.isShowing) return
        // The activity is registered as the popup's ViewInterface, so getChildView fills in its
        // filter list; the height is 200dp.
        smartWindow = CommonPopupWindow.Builder(this)
            .setView(R.layout.layout_smart_filter)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(
                    BaseApplication.instance, 200F
                )
            )
            .setAnimationStyle(R.style.AnimDownFilter)
            .setViewOnclickListener(this)
            .setOutsideTouchable(false)
            .create()
        // The dim view fades in when the popup drops below tv_expression and fades out on any
        // dismiss.
        smartWindow?.run {
            this.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    dim_view.setVisibilityWithAlphaAnim(View.GONE)
                }
            })
            dim_view.setVisibilityWithAlphaAnim(View.VISIBLE)
            showAsDropDown(tv_expression)
        }
    }


    override fun getChildView(v: View?, layoutResId: Int) {
        // Nothing is set up if the popup passes in no view.
        v ?: return
        val rcv_smart = v.findViewById<RecyclerView>(R.id.rcv_smart)
        rcv_smart.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        val smartFilterAdapter = SmartFilterAdapter(
            this,
            R.layout.item_mall_filter_smart,
            mSmartFilterList
        )
        smartFilterAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(child: View?, position: Int) {
                // Only taps on the filter label count: the entry's name becomes the button text
                // and its id the new mType, and no request is made here.
                if (R.id.tv_smart_filter == child!!.id) {
                    smartFilterAdapter.update(position)
                    val smartFilterInfo = mSmartFilterList[position]
                    tv_expression.text = smartFilterInfo.name
                    mType = smartFilterInfo.id.toString()
                    smartWindow?.dismiss()
                }
            }
        })
        rcv_smart.adapter = smartFilterAdapter

    }


}
