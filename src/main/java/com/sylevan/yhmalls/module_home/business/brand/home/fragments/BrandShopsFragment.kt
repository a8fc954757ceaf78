/*
 * Shows the stores of a brand as a paged list, with the brand id passed as a String in the
 * fragment arguments. loadData sends the current page, brand id, location and user id to
 * HomeBrandVM. brandShopObserver then appends the returned records to mBrandShopInfoList, stores
 * the total and sets the MultiStateView state. The load-more listener asks for the next page while
 * mPage is below that total, and the error callbacks undo the page increment. Row buttons either
 * open the store detail screen or, once the CALL_PHONE runtime permission is granted, dial the
 * store's number.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BrandRecord
import com.sylevan.yhmalls.module_home.bean.BrandShopInfo
import com.sylevan.yhmalls.module_home.bean.GetBrandShopParams
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandVM
import com.sylevan.yhmalls.module_home.business.brand.home.adapter.BrandShopAdapter
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.yanzhenjie.permission.AndPermission

/**
 * 品牌主页-门店
 */
class BrandShopsFragment : BaseFragment() {
    private lateinit var mBrandShopAdapter: BrandShopAdapter
    /**
     * Starts at 0, so before the first response arrives a load-more at page 1 is treated as the
     * end of the list.
     */
    private var mTotal = 0
    private var mPage = 1
    private var mBrandId = ""

    private val homeBrandVM = HomeBrandVM()
    /**
     * Backs the adapter and is read by position in the click handler; every successful response
     * appends to it.
     */
    internal val mBrandShopInfoList = mutableListOf<BrandRecord>()

    companion object {
        fun getInstance(brandId: String): BrandShopsFragment {
            val newFragment = BrandShopsFragment()
            val bundle = Bundle()
            // Stored as a Serializable; initArgus reads it back with getString, which works
            // because the stored value is a String.
            bundle.putSerializable(KEY, brandId)
            newFragment.arguments = bundle
            return newFragment
        }

        private const val KEY = "KEY_VALUE"
    }

    override fun initArgus(mArguments: Bundle) {
        // An absent id becomes an empty string, which only raises an error toast.
        mBrandId = mArguments.getString(KEY, "")
        if (mBrandId == "") {
            BoxLifeToast.error("品牌空间参数异常")
        }
    }

    override fun setViewId(): Int = R.layout.fragment_brand_shops

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srv_shop).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // it.total is compared directly with the page number: a total of 2 allows one
                // load-more for page 2, and the next attempt ends paging.
                if (mPage >= mTotal) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.srv_shop).finishLoadMoreWithNoMoreData()
                    return
                } else {
                    mPage++
                    loadData()
                    // The footer is closed right after the request is issued rather than when the
                    // response arrives.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srv_shop).finishLoadMore()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_shop).layoutManager =
            LinearLayoutManager(
                BaseApplication.instance,
                RecyclerView.VERTICAL,
                false
            )
        mBrandShopAdapter = BrandShopAdapter(
            BaseApplication.instance,
            R.layout.item_brand_shop, mBrandShopInfoList
        )
        mBrandShopAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                when (view!!.id) {
                    R.id.tv_enter_shop -> {
                        //店铺
                        val bundle = Bundle()
                        bundle.putString("SHOP_ID_KEY", mBrandShopInfoList[position].shopId)
                        startActivity(bundle, HomeShopDetailActivity::class.java)
                    }
                    R.id.iv_contact -> {
                        //联系店铺电话
                        if (mBrandShopInfoList[position].contactNumber == null) {
                            BoxLifeToast.info("暂无电话")
                        } else {
                            // onDenied shows a toast and onGranted dials the row's number; start()
                            // launches the permission request.
                            AndPermission.with(this@BrandShopsFragment).runtime()
                                .permission("android.permission.CALL_PHONE").onDenied {
                                    BoxLifeToast.error("申请打电话权限失败")
                                }
                                .onGranted {
                                    AppUtil.dial(mBrandShopInfoList[position].contactNumber)
                                }.start()

                        }
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_shop).adapter = mBrandShopAdapter
    }

    override fun loadData() {
        // Each page request carries the location returned by BaseApplication.getBoxLocation at the
        // moment loadData runs.
        val lastLocation = BaseApplication.getBoxLocation()
        homeBrandVM.loadBrandShopList(
            GetBrandShopParams(
                mPage,
                mBrandId, lastLocation.latitude, lastLocation.longitude, AppUtil.getUserId()
            )
        ).observe(this, brandShopObserver)
    }

    private val brandShopObserver: ResponseObserver<BrandShopInfo> =
        object : ResponseObserver<BrandShopInfo>() {
            override fun value(value: BrandShopInfo?) {
                // A null body leaves mTotal and the list unchanged, so the check below reflects
                // only earlier pages.
                value?.let {
                    mTotal = it.total
                    mBrandShopInfoList.addAll(it.records)
                }
                if (mBrandShopInfoList.size == 0) {
                    requireView().findViewById<MultiStateView>(R.id
                        .msv_shop).viewState = MultiStateView.ViewState.EMPTY
                } else {
                    requireView().findViewById<MultiStateView>(R.id
                        .msv_shop).viewState = MultiStateView.ViewState.CONTENT
                    mBrandShopAdapter.setDatas(mBrandShopInfoList)
                }
            }

            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                // Undoes the increment so the next load-more retries the failed page; page 1 is
                // never decremented.
                if (mPage > 1) mPage--
                requireView().findViewById<MultiStateView>(R.id.msv_shop).viewState = MultiStateView.ViewState.CONTENT
            }

            // Unlike handleError, a network failure swaps the list for the error view.
            override fun netError(msg: String) {
                super.netError(msg)
                if (mPage > 1) mPage--
                requireView().findViewById<MultiStateView>(R.id
                    .msv_shop).viewState = MultiStateView.ViewState.ERROR
            }
        }
}
