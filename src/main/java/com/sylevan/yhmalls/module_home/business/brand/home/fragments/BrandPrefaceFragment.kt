/*
 * Shows a brand's paged list of preface entries in a RecyclerView, taking the brand id from the
 * fragment arguments. loadData asks HomeBrandVM for the page held in mPage and hands the result to
 * prefaceObserver. The observer appends to mPrefaceList, records the page count in mTotal and
 * switches the MultiStateView between empty, content and error. The load-more listener advances
 * mPage and calls loadData again, while the error callbacks step mPage back so the failed page is
 * asked for on the next attempt. A scroll listener shows the back-to-top image once the list has
 * scrolled more than one screen height.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.OffSetLinearLayoutManager
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandVM
import com.sylevan.yhmalls.module_home.business.brand.home.adapter.PrefaceAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * 品牌主页-探店
 */
class BrandPrefaceFragment : BaseFragment() {
    /**
     * Threshold in pixels for the back-to-top image, which appears only after the exact vertical
     * scroll offset passes this value.
     */
    private val screeHeight = ScreenUtil.getScreenHeight(BaseApplication.instance)
    private lateinit var prefaceAdapter: PrefaceAdapter
    /**
     * Page to request next; it starts at 1, rises on each load-more and drops by one on failure,
     * but never below 1.
     */
    private var mPage = 1
    /**
     * Page count from the last response. Starting at 2 lets a load-more before any response pass
     * the mPage < mTotal check.
     */
    private var mTotal = 2
    private var mBrandId = -1L
    private val homeBrandVM = HomeBrandVM()
    /**
     * Holds every loaded page in order; the adapter is built over this list and item clicks index
     * into it by position.
     */
    private var mPrefaceList = mutableListOf<PrefaceInfo>()

    companion object {
        // Puts the brand id into the arguments under KEY, where initArgus reads it back.
        fun getInstance(brandId: Long): BrandPrefaceFragment {
            val newFragment = BrandPrefaceFragment()
            val bundle = Bundle()
            bundle.putLong(KEY, brandId)
            newFragment.arguments = bundle
            return newFragment
        }

        private const val KEY = "KEY_VALUE"
    }

    override fun initArgus(mArguments: Bundle) {
        // A missing id falls back to -1, which only raises an error toast; mBrandId keeps -1.
        mBrandId = mArguments.getLong(KEY, -1)
        if (mBrandId == -1L) {
            BoxLifeToast.error("品牌空间参数异常")
        }
    }

    override fun setViewId(): Int = R.layout.fragment_brand_preface

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_empty).text = "暂无探店"
        requireView().findViewById<ImageView>(R.id.img_top).setOnClickListener(ClickProxy(this))
        requireView().findViewById<SmartRefreshLayout>(R.id.view_refresh)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // With mTotal = 3, load-more at pages 1 and 2 each issues a new request, and
                    // at mPage = 3 the footer reports no more data.
                    if (mPage < mTotal) {
                        mPage++
                        loadData()
                        // The footer is closed as soon as the request is issued; the new entries
                        // arrive later through prefaceObserver.
                        requireView().findViewById<SmartRefreshLayout>(R.id.view_refresh).finishLoadMore()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.view_refresh)
                            .finishLoadMoreWithNoMoreData()
                    }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_preface).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    // The cast holds because this RecyclerView is given an
                    // OffSetLinearLayoutManager below; a manager of any other type would make it
                    // throw.
                    val exactOffset =
                        (layoutManager as OffSetLinearLayoutManager).computeVerticalScrollOffsetExact()
                    if (exactOffset > screeHeight) {
                        requireView().findViewById<ImageView>(R.id.img_top).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_top).visibility = View.GONE
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_preface)
            .layoutManager =
            OffSetLinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        prefaceAdapter =
            PrefaceAdapter(BaseApplication.instance, R.layout.item_brand_preface, mPrefaceList)
        prefaceAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                // Only taps on the item root are handled, and they open the detail route with the
                // tapped entry's id.
                when (view!!.id) {
                    R.id.rl_preface_root -> {
                        ARouter.getInstance().build("/preface/PrefaceDetailActivity").withLong(
                            "PREFACE_ID_KEY",
                            mPrefaceList[position].id
                        ).navigation()
                    }
                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rcv_brand_preface).adapter = prefaceAdapter

    }

    override fun loadData() {
        // Requests page mPage for mBrandId, with 3 passed as given; the response reaches
        // prefaceObserver.
        homeBrandVM.loadBrandPrefaceList(mBrandId, 3, mPage).observe(this, prefaceObserver)
    }

    //探店数据监听
    private val prefaceObserver: OriginResponseObserver<List<PrefaceInfo>> =
        object : OriginResponseObserver<List<PrefaceInfo>>() {
            override fun value(value: BaseResponse<List<PrefaceInfo>>) {
                // value.page is kept as the total page count that the load-more listener compares
                // mPage against.
                mTotal = value.page
                // A null result adds nothing but still falls through to the empty or content check
                // below.
                value.result?.let {
                    mPrefaceList.addAll(it)
                }
                // Emptiness is judged on the accumulated list, so the empty view shows only while
                // no page has returned any entry.
                if (mPrefaceList.size == 0) {
                    requireView().findViewById<MultiStateView>(R.id.msv_preface)
                        .viewState = MultiStateView.ViewState.EMPTY
                } else {
                    requireView().findViewById<MultiStateView>(R.id.msv_preface)
                        .viewState = MultiStateView.ViewState.CONTENT
                    prefaceAdapter.setDatas(mPrefaceList)
                }
            }

            // A server-side error keeps the content view, so entries already loaded stay visible.
            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                // Steps back so the next load-more asks for the same page again: a failed page 2
                // resets mPage to 1, and the next attempt requests 2.
                if (mPage > 1) mPage--
                requireView().findViewById<MultiStateView>(R.id.msv_preface)
                    .viewState = MultiStateView.ViewState.CONTENT
            }

            override fun netError(msg: String) {
                super.netError(msg)
                // A network failure rolls the page back the same way but shows the error state
                // instead of the content.
                if (mPage > 1) mPage--
                requireView().findViewById<MultiStateView>(R.id.msv_preface)
                    .viewState = MultiStateView.ViewState.ERROR
            }
        }


}
