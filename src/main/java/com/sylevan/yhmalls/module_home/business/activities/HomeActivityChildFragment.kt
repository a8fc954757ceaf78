/*
 * Shows one home-screen activity tab as a paged list. The DynamicTabs read from the fragment
 * arguments supplies the tag id, and loadData asks HomeVM for page mPage. activityGoodsObserver
 * replaces or extends childActivityList, the list the adapter was built on, and sets child_msv to
 * the empty, content or error state. The adapter's preload hook and the refresh layout's load-more
 * both advance the page only when mLoading is false and pages remain, while tapping the error view
 * restarts at page 1.
 */
package com.sylevan.yhmalls.module_home.business.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.DynamicTabs
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.HomeRequestActivityBean
import com.sylevan.yhmalls.module_home.bean.Record
import com.sylevan.yhmalls.module_home.business.HomeVM
import com.sylevan.yhmalls.module_home.business.adapter.HomeChildActivityAdapter
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_child_activity.*

class HomeActivityChildFragment : BaseFragment(), View.OnClickListener {
    override fun setViewId(): Int {
        return R.layout.fragment_child_activity
    }

    override fun initViews(v: View, savedInstanceState: Bundle?) {
        rcv_activities.run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            adapter = homeChildActivityAdapter
            homeChildActivityAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, position: Int) {
                    Bundle().also {
                        it.putString(
                            "MERCHANDISE_DETAIL_KEY",
                            childActivityList[position].id
                        )
                        startActivity(it, MerchandiseDetailActivity::class.java)
                    }
                }
            })
            // 列表即将滑到底部时预加载下一页
            homeChildActivityAdapter.onPreload = {
                if (!mLoading && mTotalPage > mPage) {
                    // The page is bumped before loadData reads it. With mTotalPage 3 and mPage 2,
                    // this requests page 3, after which the guard mTotalPage > mPage stops further
                    // preloads.
                    mPage += 1
                    loadData()
                }
            }
        }
        val errorView = child_msv.getView(MultiStateView.ViewState.ERROR)
        errorView?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    child_msv.viewState = MultiStateView.ViewState.LOADING
                    // Resetting to page 1 makes the next reply clear childActivityList before
                    // adding, so a retry starts the list afresh.
                    mPage = 1
                    loadData()
                }
            })
        }
        child_smart_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // mTotalPage starts at 1, so until the first reply sets it from value.pages, mPage
                // 1 >= 1 holds and load-more reports no more data.
                if (mPage >= mTotalPage) {
                    it.finishLoadMoreWithNoMoreData()
                } else {
                    if (!mLoading) {
                        mPage += 1
                        loadData();
                    }
                    // The footer is closed at once, not when the reply arrives. When mLoading is
                    // already true, the page stays unchanged and this pull only closes the footer.
                    it.finishLoadMore()
                }

            }

        })
    }

    lateinit var mDynamicTabsInfo: DynamicTabs
    private val homeVm = HomeVM()
    private var childActivityList: MutableList<Record> = mutableListOf<Record>()
    private var mPage: Int = 1
    private var mTotalPage: Int = 1
    private var mLoading: Boolean = false
    // childActivityList is declared above this field, so it already exists when handed to the
    // adapter; property initializers run in declaration order.
    private val homeChildActivityAdapter =
        HomeChildActivityAdapter(
            BaseApplication.instance,
            R.layout.item_child_activity,
            childActivityList
        )

    private val activityGoodsObserver =
        object : ResponseObserver<HomeActivityTab>() {

            override fun value(value: HomeActivityTab?) {
                // Clearing only on page 1 lets later pages append to what is already shown.
                if (mPage == 1) {
                    childActivityList.clear()
                }
                // A null reply leaves mTotalPage as it was and adds nothing, so on page 1 it ends
                // in the EMPTY state.
                value?.let {
                    mTotalPage = value.pages
                    childActivityList.addAll(value.records)
                }
                if (childActivityList.size == 0) {
                    child_msv.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    child_msv.viewState = MultiStateView.ViewState.CONTENT
                    try {
                        homeChildActivityAdapter?.setDatas(childActivityList)
                    } catch (e: Exception) {
                    }

                }
            }

            override fun netError(msg: String) {
                child_msv.findViewById<LinearLayout>(R.id.llyout_error).isEnabled = true
                child_msv.findViewById<TextView>(R.id.tv_error_txt).text = msg
                child_msv.viewState = MultiStateView.ViewState.ERROR
            }

            // Every reply but "12333" ends here, server errors included, so paging can go on.
            override fun onCompleted() {
                mLoading = false
            }
        }

    companion object {
        val KEY_TAB = "CATEGORY_TAB_KEY"

        @JvmStatic
        fun getInstance(dynamicTabsInfo: DynamicTabs): HomeActivityChildFragment {
            val fragment = HomeActivityChildFragment()
            val bundle = Bundle().also {
                it.putSerializable(KEY_TAB, dynamicTabsInfo)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        // Casting a missing value to the non-null DynamicTabs type throws, so the arguments must
        // carry KEY_TAB, as getInstance sets it.
        mArguments.getSerializable(KEY_TAB).run { mDynamicTabsInfo = this as DynamicTabs }
        // A null id only raises a toast; nothing here stops later loads, which send that same id
        // as tagId.
        if (mDynamicTabsInfo.id == null) {
            BoxLifeToast.error("参数异常")
        }
    }

    override fun loadData() {
        // Set before the request so the preload and load-more handlers skip new pages until
        // onCompleted clears it.
        mLoading = true
        val locationBean = BaseApplication.getBoxLocation()
        // Each request asks for ten records of page mPage; a null city or user id is sent as an
        // empty string.
        homeVm.loadTabActivities(
            HomeRequestActivityBean(
                lat = locationBean.latitude,
                lng = locationBean.longitude,
                cityName = locationBean.city ?: "",
                pageSize = 10,
                offsetPage = mPage,
                tagId = mDynamicTabsInfo.id,
                userId = AppUtil.getUserId()?:""
            )
        ).observe(this, activityGoodsObserver)
    }
}
