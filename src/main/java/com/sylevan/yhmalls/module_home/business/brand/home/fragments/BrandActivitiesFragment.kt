/*
 * Shows a paged vertical list of a brand's activities and opens the merchandise detail screen when
 * a row is tapped. getInstance stores the brand id in the arguments, and initArgus reads it back
 * into mBrandId. loadData asks HomeBrandVM for page mPage, and activityGoodsObserver merges the
 * result into mBrandActivityList, the list the adapter also holds, and then switches the
 * MultiStateView between content and empty. The load-more listener advances mPage only while it is
 * below mTotal, and the error callbacks step mPage back so the failed page is requested again.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.HomeRequestActivityBeanTow
import com.sylevan.yhmalls.module_home.bean.Record
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandVM
import com.sylevan.yhmalls.module_home.business.brand.home.adapter.BrandActivitiesAdapter
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BrandActivitiesFragment : BaseFragment() {
    /**
     * Created on first use through ViewModelProvider(this), so it is scoped to this fragment.
     */
    private val homeBrandVM by lazy { ViewModelProvider(this).get(HomeBrandVM::class.java) }

    /**
     * Stays empty when the arguments lack the key; initArgus then shows an error toast, and
     * loading still sends the empty id.
     */
    private var mBrandId: String = ""

    override fun setViewId(): Int {
        return com.sylevan.yhmalls.module_home.R.layout.fragment_brand_activities
    }

    private var mPage = 1 // 请求页码
    /**
     * Starts at 2 so one load-more is allowed before any response arrives. The observer then
     * replaces it with the server's page count, or keeps the current value when pages is null.
     */
    private var mTotal: Int? = 2 // 总页码
    /**
     * The fragment owns this list, and the adapter is built on the same instance, so the observer
     * changes it in place and then hands it back through setDatas.
     */
    private val mBrandActivityList = ArrayList<Record>()
    private val adapter: BrandActivitiesAdapter by lazy {
        BrandActivitiesAdapter(mBrandActivityList)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(com.sylevan.yhmalls.module_home.R.id.tv_empty).text="暂无活动"
        // 上拉加载下一页
        requireView().findViewById<SmartRefreshLayout>(com.sylevan.yhmalls.module_home.R.id.smartRefreshLayout).setOnLoadMoreListener {
            // For example, with mPage 1 and mTotal 2 the pull loads page 2. After a response whose
            // pages is 2, the next pull finds 2 < 2 false and marks that there is no more data.
            if (mPage < (mTotal!!)) {
                mPage++
                loadData()
                // finishLoadMore is called as soon as the request starts, so the footer closes
                // before the page arrives.
                requireView().findViewById<SmartRefreshLayout>(com.sylevan.yhmalls.module_home.R.id.smartRefreshLayout).finishLoadMore();
            } else {
                requireView().findViewById<SmartRefreshLayout>(com.sylevan.yhmalls.module_home.R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData();// 加载完全部数据后
            }
        }
        // 品牌空间活动列表
        requireView().findViewById<RecyclerView>(com.sylevan.yhmalls.module_home.R.id.rcv_brand_activities).layoutManager =
            LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(com.sylevan.yhmalls.module_home.R.id.rcv_brand_activities).adapter = adapter
        // A tap on rl_brand_space_activity reads the record at the tapped position from
        // mBrandActivityList and passes its id under "MERCHANDISE_DETAIL_KEY", so the list and the
        // adapter rows must stay in the same order.
        adapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {
                    com.sylevan.yhmalls.module_home.R.id.rl_brand_space_activity -> { // 跳转到商品详情
                        val bundle = Bundle()
                        bundle.putString(
                            "MERCHANDISE_DETAIL_KEY",
                            mBrandActivityList[position].id
                        )

                        startActivity(bundle, MerchandiseDetailActivity::class.java)
                    }
                }
            }
        })
    }

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)

        mBrandId = mArguments.getString(KEY, "")
        // Only a toast is shown; nothing stops the fragment from loading with the empty id.
        if (mBrandId == "") BoxLifeToast.error("品牌空间活动参数异常")
    }

    override fun loadData() {
        // The latitude and longitude come from the box location, and a null city or user id is
        // sent as "". mPage and mBrandId are the values that change between calls.
        val boxLocation = BaseApplication.getBoxLocation()
        homeBrandVM.loadBrandActivities(
            HomeRequestActivityBeanTow(
                boxLocation.latitude,
                boxLocation.longitude,
                boxLocation.city ?: "",
                10,
                mPage,
                "",
                mBrandId,
                3,
                AppUtil.getUserId() ?: ""
            )
        ).observe(this, activityGoodsObserver)
    }

    /**
     * Page 1 replaces the whole list and later pages append to it. A null record list, or an empty
     * list with nothing loaded, shows the empty state.
     */
    private val activityGoodsObserver = object : ResponseObserver<HomeActivityTab>() {
        override fun value(value: HomeActivityTab?) {
            mTotal = value?.pages ?: mTotal
            value?.records?.apply {
                if (mPage == 1) mBrandActivityList.clear()
                mBrandActivityList.addAll(this)
                if (mBrandActivityList.size == 0) {
                    requireView().findViewById<MultiStateView>(com.sylevan.yhmalls.module_home.R.id.msv_activities).viewState =
                        MultiStateView.ViewState.EMPTY
                } else {
                    requireView().findViewById<MultiStateView>(com.sylevan.yhmalls.module_home.R.id.msv_activities).viewState =
                        MultiStateView.ViewState.CONTENT
                    // setDatas receives the same list instance the adapter was built with, after
                    // the in-place clear and addAll.
                    adapter.setDatas(mBrandActivityList) // 列表设置数据
                }
            } ?: run {
                requireView().findViewById<MultiStateView>(com.sylevan.yhmalls.module_home.R.id.msv_activities).viewState =
                    MultiStateView.ViewState.EMPTY
            }
        }

        // Network and server errors on page 1 show the empty state, whose text is set to "暂无活动"
        // in initViews; a later page keeps the rows and steps mPage back.
        override fun netError(msg: String) {
            // Base handling runs first. Then, for example, a failure on page 3 sets mPage back to
            // 2, so the next pull asks for page 3 again and the loaded rows stay visible.
            super.netError(msg)
            if (mPage > 1) mPage--
            else requireView().findViewById<MultiStateView>(com.sylevan.yhmalls.module_home.R.id.msv_activities).viewState =
                MultiStateView.ViewState.EMPTY
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            if (mPage > 1) mPage--
            else requireView().findViewById<MultiStateView>(com.sylevan.yhmalls.module_home.R.id.msv_activities).viewState =
                MultiStateView.ViewState.EMPTY
        }

    }

    companion object {
        /**
         * Shared by getInstance, which writes the id with putSerializable, and initArgus, which
         * reads it as a String under the same key.
         */
        val KEY = "KEY_VALUE"
        fun getInstance(brandId: String): BrandActivitiesFragment {
            val fragment = BrandActivitiesFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY, brandId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
