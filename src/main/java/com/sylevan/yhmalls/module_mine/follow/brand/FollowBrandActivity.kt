/*
 * Shows a paged list of followed items of one type, chosen by the "followType" intent extra, and
 * titles the screen to match. Pull-to-refresh and load-more set mPage and call loadData, which
 * asks FollowBrandVM for a page of ten and sends the result to mFollowBrandObserver. That observer
 * replaces brandList on page 1 or appends to it, then hands it to the adapter. Item clicks open a
 * detail route, unfollow and drop the row locally, or pin the row, after which topObserve reloads
 * from page 1. brandList is the same list the adapter was built with, and both the observer and
 * the click handler change it in place.
 */
package com.sylevan.yhmalls.module_mine.follow.brand

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.RecordBrand
import com.sylevan.yhmalls.baselib.bean.SimpleBrandInfo
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_follow_brand.*

class FollowBrandActivity : BaseActivity() {
    lateinit var followBrandAdapter: FollowBrandAdapter
    // Page numbering starts at 1 and is changed before each request, so the observer can tell a
    // fresh load from an appended one.
    private var mPage = 1
    // Set from the last response; starting at 1 means load-more reports no more data until a first
    // page has arrived.
    private var totalPage = 1
    private val mFollowBrandVM = FollowBrandVM()
    val brandList: MutableList<RecordBrand> = mutableListOf()
    // Stays -1 when the extra is absent, and then no title is set and no content click navigates.
    var followType = -1

    private val mFollowBrandObserver = object : ResponseObserver<SimpleBrandInfo>() {
        override fun value(value: SimpleBrandInfo?) {
            msv_brand.setViewState(MultiStateView.ViewState.CONTENT)
            // The content state is already set above, so a null response leaves the current rows
            // shown.
            if (value == null) {
                BoxLifeToast.error("数据异常，请联系管理员")
                return
            }
            totalPage = value.pages
            if (value.records.isEmpty()) {
                // The empty state is chosen whenever the returned page has no records, whatever
                // mPage is.
                msv_brand.setViewState(MultiStateView.ViewState.EMPTY)
            }

            // Page 1 replaces the list and later pages append, so a second page of 10 after a
            // first of 10 gives 20 rows.
            if (mPage == 1) {
                brandList.clear()
                brandList.addAll(value.records)
                followBrandAdapter.setDatas(brandList)
            } else {
                brandList.addAll(value.records)
                followBrandAdapter.setDatas(brandList)
            }
        }

        override fun failed() {
            // Undoes the increment from load-more: a failed page 3 puts mPage back to 2, so the
            // next load-more asks for page 3 again.
            if (mPage > 1) mPage--
        }
    }
    val topObserve = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            // Any response, including a null one, reloads the list from page 1.
            mPage = 1
            loadData()
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_follow_brand
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The activity must be started with an extras bundle, because the !! throws on a missing
        // bundle. A bundle without the key gives -1.
        followType = intent.extras?.getInt("followType", -1)!!

        if(followType == ConstantConfig.TYPE_BRAND){
            tv_title.text = "关注品牌"
        }else if(followType == ConstantConfig.TYPE_MALL){
            tv_title.text = "关注商场"
        }else if(followType == ConstantConfig.TYPE_SHOP){
            tv_title.text = "关注店铺"
        }else if(followType == ConstantConfig.TYPE_ACTIVITY){
            tv_title.text = "关注活动"
        }

        header_left.setOnClickListener(ClickProxy(this))

        // Read once at setup, so a later login or logout on this screen is not seen by the
        // unfollow branch.
        val userId = AppUtil.getUserId()
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With mPage 2 and totalPage 3, this requests page 3. Once mPage reaches 3, it
                // reports no more data. The load-more spinner is closed right after the request is
                // made, not when the response arrives.
                if (mPage < totalPage) {
                    mPage++
                    loadData()
                    smartRefreshLayout.finishLoadMore()
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadData()
                smartRefreshLayout.finishRefresh()
            }

        })
        val mLinearLayoutManager= LinearLayoutManager(this@FollowBrandActivity, OrientationHelper.VERTICAL, false)
        //设置布局管理器
        mLinearLayoutManager.isSmoothScrollbarEnabled = true
        mLinearLayoutManager.isAutoMeasureEnabled = true
        rcv_brand.layoutManager = mLinearLayoutManager
        // The adapter is given this same brandList, and every later setDatas call passes that same
        // list again.
        followBrandAdapter = FollowBrandAdapter(this@FollowBrandActivity, R.layout.item_follow_brand, brandList)
        rcv_brand.adapter = followBrandAdapter
        followBrandAdapter.setEasyOnItemChildClickListener(object: EasyOnItemChildClickListener {
            override fun onClick(v: View?, position: Int) {
                when(v?.id){
                    R.id.clyout_content -> {
                        // TYPE_ACTIVITY has no branch here, so tapping content does nothing for
                        // that type.
                        when(followType){
                            ConstantConfig.TYPE_BRAND -> {
                                ARouter.getInstance()
                                    .build("/home/HomeBrandActivity")
                                    .withString("brand_name", brandList[position].name)
                                    .withString("brand_Id", brandList[position].businessId)
                                    .navigation()
                            }
                            ConstantConfig.TYPE_SHOP -> {
                                ARouter.getInstance()
                                    .build("/home/HomeShopActivity")
                                    .withString("SHOP_ID_KEY",brandList[position].businessId)
                                    .navigation()
                            }
                            ConstantConfig.TYPE_MALL -> {
                                ARouter.getInstance()
                                    .build("/home/HomeMallActivity")
                                    .withString("MALL_KEY", brandList[position].businessId.toString())
                                    .navigation()
                            }
                        }
                    }
                    R.id.tv_follow -> {
                        if(userId != null){
                            mFollowBrandVM.userFollow(UserFollowBean(brandList[position].businessId, followType))
                        }
                        // The row is removed at once, without waiting for the response. It is
                        // removed even when no request was sent because userId is null.
                        brandList.removeAt(position)
                        followBrandAdapter.setDatas(brandList)
                    }
                    R.id.tv_top -> {
                        // Pinning sends the record id, while navigation and unfollow use
                        // businessId.
                        mFollowBrandVM.memberUserIsTop(brandList[position].id, followType).observe(this@FollowBrandActivity, topObserve)
                    }
                }

            }

        })
    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left -> {
                finish()
            }
        }
    }

    override fun loadData() {
        // Asks for page mPage of followType with a page size of 10.
        mFollowBrandVM.loadFollowBrandList(followType, mPage, 10).observe(this, mFollowBrandObserver)
    }
}
