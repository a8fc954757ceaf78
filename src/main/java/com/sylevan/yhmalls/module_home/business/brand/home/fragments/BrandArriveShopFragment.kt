/*
 * Shows a paged, vertically scrolling list of a brand's in-store goods and opens a goods detail
 * route when a row's frame is tapped. getInstance puts the brand id in the arguments bundle and
 * initArgus reads it back. loadData then requests page mPage of 10 items through HomeBrandVM, and
 * goodsObserver appends each delivered page to mGoodsList, which is the list the adapter holds.
 * Pulling up for more raises mPage and calls loadData again while mPage stays below mTotal, and
 * each response overwrites mTotal. A failed request moves mPage back, or shows the empty view when
 * it was the first page.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandVM
import com.sylevan.yhmalls.module_home.business.brand.home.adapter.BrandArriveShopAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class BrandArriveShopFragment : BaseFragment() {
    private val homeBrandVM: HomeBrandVM = HomeBrandVM()
    private var mPage: Int = 1
    private var mBrandId: Long = -1
    /**
     * Starts at 2 so that one load-more can run before any response has set it. After that it
     * holds the response's page value and bounds mPage. Example: page=3 lets load-more fetch pages
     * 2 and 3, then a pull-up at mPage=3 makes the footer report no more data.
     */
    private var mTotal: Int = 2
    private val mGoodsList: MutableList<GoodsInfo> = mutableListOf()
    /**
     * Built lazily over mGoodsList itself, so the rows goodsObserver appends are the same rows the
     * adapter holds.
     */
    private val adapter: BrandArriveShopAdapter by lazy { BrandArriveShopAdapter(mGoodsList) }

    companion object {
        private const val KEY = "KEY_VALUE"
        fun getInstance(brandId:Long): BrandArriveShopFragment {
            val fragment = BrandArriveShopFragment()
            val bundle = Bundle()
            // Stored as a Serializable boxed Long; initArgus reads it back with getLong under the
            // same KEY.
            bundle.putSerializable(KEY, brandId)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun initArgus(mArguments: Bundle) {
        mBrandId = mArguments.getLong(KEY, -1)
        // -1 is the default when the key is absent. A missing id only raises an error toast, and
        // loading still goes ahead with -1.
        if (mBrandId == -1L)
            BoxLifeToast.error("品牌空间参数异常")
    }

    override fun setViewId(): Int {
        return R.layout.fragment_brand_arrive_shop
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_empty).text = "暂无到店"
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnLoadMoreListener(object :OnLoadMoreListener{
                    override fun onLoadMore(it: RefreshLayout) {
                        if (mPage < mTotal) {
                            mPage++
                            loadData()
                            // Ends the footer's loading state right after the request is issued,
                            // not when goodsObserver receives the page.
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        } else
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                    .finishLoadMoreWithNoMoreData()
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_arrive_shop).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_arrive_shop).adapter = adapter
        adapter.setEasyOnItemChildClickListener(object :EasyOnItemChildClickListener{
            override fun onClick(view: View?, position: Int) {
                when (view?.id) {
                    R.id.rl_frame -> {
                        // Passes both the row's goodsId and its own id. The position indexes
                        // mGoodsList, which lines up with the adapter's rows because they share
                        // the list.
                        ARouter.getInstance().build("/arrive/GoodsDetailActivity")
                                .withLong("GOODS_DETAIL_GOODS_ID", mGoodsList[position].goodsId)
                                .withLong("GOODS_DETAIL_STOCK_ID", mGoodsList[position].id)
                                .navigation()
                    }
                }
            }

        })
    }

    override fun loadData() {
        val boxLocation = BaseApplication.getBoxLocation()
        // Uses 上海市 when the stored location has no city. mBrandId is sent twice, and the page size
        // is fixed at 10.
        homeBrandVM.loadBrandArriveShop(mBrandId, boxLocation.city?:"上海市", 1, mBrandId, boxLocation.latitude, boxLocation.longitude, mPage, 10).observe(this, goodsObserver)
    }

    private val goodsObserver = object : OriginResponseObserver<List<GoodsInfo>>() {
        override fun value(value: BaseResponse<List<GoodsInfo>>) {
            mTotal = value.page
            // Appends instead of replacing, so each page adds to the rows from earlier pages. A
            // null result adds nothing, but mTotal is still updated above.
            value.result?.let { mGoodsList.addAll(it) }
            // The empty view appears only when no page so far has delivered a row.
            if (mGoodsList.size == 0)
                requireView().findViewById<MultiStateView>(R.id.msv_arrive_shop).viewState = MultiStateView.ViewState.EMPTY
            else{
                requireView().findViewById<MultiStateView>(R.id.msv_arrive_shop).viewState = MultiStateView.ViewState.CONTENT
                adapter.setDatas(mGoodsList)
            }
        }

        // Page 1 shows the empty view; a later page keeps the rows on screen and steps mPage back
        // so the next load-more asks for it again.
        override fun netError(msg: String) {
            super.netError(msg)
            if (mPage > 1) mPage--
            else requireView().findViewById<MultiStateView>(R.id.msv_arrive_shop).viewState = MultiStateView.ViewState.EMPTY
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            // Applies the same rollback as netError, for the callback that carries an error code
            // and message.
            if (mPage > 1) mPage--
            else requireView().findViewById<MultiStateView>(R.id.msv_arrive_shop).viewState = MultiStateView.ViewState.EMPTY

        }

    }
}
