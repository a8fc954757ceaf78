/*
 * Shows a paged list of a brand's new goods and opens NormalGoodsActivity with the tapped row's
 * images string. getInstance stores the brand id as a string and initArgus reads it back. loadData
 * asks HomeBrandVM for page mPage of 10 records, wrapped in BrandNewGoodsParams. newGoodsObserver
 * appends each page's records to mNewGoodsList, updates mTotal and switches the MultiStateView
 * between empty and content. Pulling up for more advances mPage and reloads while it stays below
 * mTotal; errors move mPage back, or show the empty view on the first page.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BrandNewGoods
import com.sylevan.yhmalls.module_home.bean.BrandNewGoodsInfo
import com.sylevan.yhmalls.module_home.bean.BrandNewGoodsParams
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandVM
import com.sylevan.yhmalls.module_home.business.brand.home.adapter.BrandNewGoodsAdapter
import com.sylevan.yhmalls.module_home.business.goods.NormalGoodsActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class BrandNewGoodsFragment : BaseFragment() {
    /**
     * Must be assigned in initViews before newGoodsObserver calls setDatas on it.
     */
    private lateinit var brandNewGoodsAdapter: BrandNewGoodsAdapter
    private var mPage: Int = 1
    /**
     * Starts at 2 so that one load-more runs before any response arrives. After that it holds the
     * response's total and bounds mPage. Example: total=2 allows page 2 to load, then a pull-up at
     * mPage=2 reports no more data.
     */
    private var mTotal: Int = 2
    private val homeBrandVM: HomeBrandVM = HomeBrandVM()
    private var mBrandId: String = ""
    private val mNewGoodsList: MutableList<BrandNewGoods> = mutableListOf()

    companion object {
        const val KEY = "KEY_VALUE"
        fun getInstance(brandId: String): BrandNewGoodsFragment {
            val fragment = BrandNewGoodsFragment()
            val bundle = Bundle()
            bundle.putString(KEY, brandId)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initArgus(mArguments: Bundle) {
        mBrandId = mArguments.getString(KEY,"")
        // An empty string is both the getString default and the sign of a missing id. It only
        // raises a toast, and requests still go out with the empty id.
        if (mBrandId == "")
            BoxLifeToast.error("品牌空间参数异常")
    }

    override fun setViewId(): Int {
        return R.layout.fragment_brand_new_goods
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_empty).text = "暂无新品"
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore(it: RefreshLayout) {
                        if (mPage < mTotal) {
                            mPage++
                            loadData()
                            // Stops the footer spinner as soon as the request starts, without
                            // waiting for the page to arrive.
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        } else
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                    .finishLoadMoreWithNoMoreData()
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.rcv_new_goods).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Built over mNewGoodsList itself, so appended records are the adapter's rows and the
        // click position indexes the same list.
        brandNewGoodsAdapter = BrandNewGoodsAdapter(mContext, R.layout.item_brand_new_goods, mNewGoodsList)
        requireView().findViewById<RecyclerView>(R.id.rcv_new_goods).adapter = brandNewGoodsAdapter
        brandNewGoodsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                when (view?.id) {
                    R.id.llyout_brand_new_goods -> {
                        val bundle = Bundle()
                        // Only the imgs string is forwarded, under img_key; no goods id is passed.
                        bundle.putString("img_key", mNewGoodsList[position].imgs)
                        this@BrandNewGoodsFragment.startActivity(bundle, NormalGoodsActivity::class.java)
                    }
                }
            }

        })
    }

    override fun loadData() {
        // Each call observes the LiveData returned for that request with the shared
        // newGoodsObserver. The page size is fixed at 10.
        homeBrandVM.loadBrandNewGoods(BrandNewGoodsParams(mBrandId, mPage, 10)).observe(this, newGoodsObserver)

    }

    private val newGoodsObserver = object : ResponseObserver<BrandNewGoodsInfo>() {
        override fun value(value: BrandNewGoodsInfo?) {
            // A null payload is ignored entirely: mTotal, the list and the view state all stay
            // unchanged.
            value?.let {
                mTotal = it.total
                // Appends to the earlier pages. Null records add nothing, but mTotal has already
                // been updated.
                it.records?.let { records -> mNewGoodsList.addAll(records) }
                if (mNewGoodsList.size == 0) {
                    requireView().findViewById<MultiStateView>(R.id.msv_new_goods).viewState = MultiStateView.ViewState.EMPTY
                    // Returns before setDatas, so the adapter is not refreshed while nothing has
                    // loaded.
                    return
                } else
                    requireView().findViewById<MultiStateView>(R.id.msv_new_goods).viewState = MultiStateView.ViewState.CONTENT
                brandNewGoodsAdapter.setDatas(mNewGoodsList)

            }
        }

        override fun netError(msg: String) {
            super.netError(msg)
            // Page 1 shows the empty view; a later page keeps the rows on screen.
            if (mPage > 1) mPage--
            else requireView().findViewById<MultiStateView>(R.id.msv_new_goods).viewState = MultiStateView.ViewState.EMPTY
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            // Works as netError does. A failed later page is taken back off mPage so the next
            // pull-up requests it again, while a failed first page leaves the empty view showing.
            if (mPage > 1) mPage--
            else requireView().findViewById<MultiStateView>(R.id.msv_new_goods).viewState = MultiStateView.ViewState.EMPTY
        }

    }
}
