/*
 * Shows a pull-to-refresh, load-more list of member coupons for the type and otherId taken from
 * the launching intent. initView sets up the list, item clicks, the refresh callbacks and the
 * retry on the error view. onResume and the refresh callbacks call reloadData, which observes
 * BrandVIPVM.getVIPCouponList. Depending on mPage, the result either replaces or extends the
 * adapter data, and the MultiStateView switches between EMPTY and CONTENT. mPage is the state
 * shared by the refresh listener and the response observer.
 */
package com.sylevan.yhmalls.module_vip.coupon

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.CouponDetailParams
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.VipCouponBean
import com.sylevan.yhmalls.module_vip.brand.BrandVIPVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_vip_coupon.*

class VIPCouponActivity : BaseActivity() {
    private lateinit var mCouponUserAdapter: CouponUserAdapter
    // Both stay -1 when the intent carries no such extra, and they are passed unchanged to every
    // list request.
    private var mType: Int = -1
    private var mOtherId: Long = -1

    val brandVIPVM = BrandVIPVM()
    // mPage decides in the observer whether a result replaces the list (1) or is appended (above
    // 1).
    private var mPage = 1
    private var mTotalPage = 1

    override fun contentViewId(): Int {
        return R.layout.activity_vip_coupon
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "会员券"
        header_left.setOnClickListener(ClickProxy(this))
        header_msg.visibility = View.INVISIBLE
        intent?.let {
            mType = it.getIntExtra("type", -1)
            mOtherId = it.getLongExtra("otherId", -1)
        }
        rcv_coupon.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mCouponUserAdapter = CouponUserAdapter(null)
        rcv_coupon.adapter = mCouponUserAdapter
        mCouponUserAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as VipCouponBean
            // Coupons with no remaining stock, which show the overlay in the adapter, ignore taps.
            if (item.surplusNumber == 0) return@setOnItemClickListener
            ARouter.getInstance().build("/mine/CouponDetailActivity").withSerializable(
                "CouponParams", CouponDetailParams(item.id,2)
            ).navigation()
        }
        refresh.setEnableLoadMore(true)
        refresh.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                reloadData()
                // The refresh indicator is closed as soon as the request starts, not when its
                // result arrives.
                refreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Another page is requested only while mPage is below mTotalPage. Otherwise the
                // footer is closed in its no-more-data state, for example when mPage and
                // mTotalPage are both 1.
                if (mPage<mTotalPage) {
                    mPage++
                    reloadData()
                    refreshLayout.finishLoadMore()
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

        })
        (msv_root.getView(MultiStateView.ViewState.ERROR) as LinearLayout).setOnClickListener{
            // Tapping the error view starts the refresh animation, which runs onRefresh and so
            // reloads from page 1.
            refresh.autoRefresh()
        }
    }

    fun reloadData(){
        brandVIPVM.getVIPCouponList(mOtherId,mType).observe(this, object :ResponseObserver<List<VipCouponBean>>(){
            override fun value(value: List<VipCouponBean>?) {
                // A null value leaves both the list and the view state as they were.
                value?.let {
                    // An empty result switches the whole view to EMPTY and leaves the adapter data
                    // untouched, whatever mPage is.
                    if (it.size==0) {
                        msv_root.viewState = MultiStateView.ViewState.EMPTY
                        return
                    }
                    // Page 1 replaces the data with setNewData, and later pages are appended with
                    // addData.
                    if (mPage==1) {
                        mCouponUserAdapter.setNewData(it)
                    }else{
                        mCouponUserAdapter.addData(it)
                    }
                    msv_root.viewState = MultiStateView.ViewState.CONTENT
                }
            }

        })
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so initView does not need its own
        // initial load. It restarts at page 1, so the result replaces the list.
        mPage = 1
        reloadData()
    }
}
