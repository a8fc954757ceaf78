/*
 * Shows a mall's listings grouped by format, using a page of records loaded for the selected
 * format and sub-format. The formats passed in the intent become tabs in a SlidingTabLayout backed
 * by a ViewPager of blank pages. Picking a tab fills the horizontal sub-format list. Picking a tab
 * or a sub-format resets mPage to 1 and calls loadMallFormat, whose observer fills the shared
 * categoryProductsList shown in a three-column grid. Pull-to-refresh and load-more move mPage
 * against totalPage, and tapping a record opens HomeShopDetailActivity with that record's id.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.MarketFormatsRes
import com.sylevan.yhmalls.baselib.bean.MarketFormatsResChild
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.FloorGuideBusBean
import com.sylevan.yhmalls.module_home.business.mall.bean.Goodshop
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordMall
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.CategoryProductsAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.MallCategoryAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.ViewPagerAdatper
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HomeMallMoreShopActivity : BaseActivity(){
    var tabSelectionPosition = 0
    /**
     * Its id is sent as the format id of every request; null is sent as an empty string.
     */
    var selectedFormat: MarketFormatsRes? = null
    var selectedChildFormat: MarketFormatsResChild? = null
    var marketId: String = ""
    /**
     * The same list is handed to categoryProductsAdapter, so grid positions index straight into it
     * on click.
     */
    private val categoryProductsList: MutableList<RecordMall> = ArrayList()
    private val mallVM = HomeMallVM()
    /**
     * Keeps the latest request's LiveData so a page 1 request can detach the observer from it.
     */
    private var mallFormatLiveData: LiveData<*>? = null
    private var formatRes: List<MarketFormatsRes>? = null
    private lateinit var mallCategoryAdapter: MallCategoryAdapter
    private lateinit var categoryProductsAdapter: CategoryProductsAdapter
    /**
     * mPage is 1-based; totalPage comes from the pages field of the last successful response.
     */
    var mPage = 1
    var totalPage = 1

    override fun contentViewId(): Int {
        return R.layout.activity_home_mall_more_shop
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_more_grid_down_up).setOnClickListener(this)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)

        // marketId goes into every request built in loadMallFormat.
        marketId = intent.extras?.getString("marketId", "").toString()
        formatRes = intent.extras?.getSerializable("format") as List<MarketFormatsRes>
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so sub-formats scroll sideways.
        findViewById<RecyclerView>(R.id.recycler_more_category).layoutManager =
            LinearLayoutManager(
                this, 0, false
            )
        // The clicked view's tag carries its sub-format; choosing one highlights it and reloads
        // from page 1.
        mallCategoryAdapter = MallCategoryAdapter(this) { v ->
            selectedChildFormat = v.tag as MarketFormatsResChild
            mallCategoryAdapter.updateData(selectedChildFormat)
            mPage = 1
            loadMallFormat()
        }
        findViewById<RecyclerView>(R.id.recycler_more_category).adapter = mallCategoryAdapter
//        商品展示
        val productGridLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.grid_view_more_products).layoutManager = productGridLayoutManager
        categoryProductsAdapter = CategoryProductsAdapter(this, 0, categoryProductsList)
        // The position is looked up in categoryProductsList, which mirrors the adapter's data.
        categoryProductsAdapter.setEasyOnItemChildClickListener(object :
            EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                val mallModel = categoryProductsList[position]
                goHomeShop(mallModel.id)
            }
        })
        // Tabs, the grid adapter and the first load are set up only when formats were passed in.
        if (formatRes != null) {
            setActivityCategory(formatRes!!)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // finishRefresh runs right after the request starts, not when the response
                // arrives.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPage = 1
                    loadMallFormat()
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // With totalPage 3, mPage 3 ends load-more with no more data, while mPage 2
                    // becomes 3 and requests that page.
                    if (mPage >= totalPage) {
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMoreWithNoMoreData()
                    } else {
                        mPage++
                        loadMallFormat()
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                    }
                }
            }
            )
    }

    override fun onClickEvent(view: View) {
        // Both clickable views close the screen.
        when (view.id) {
            R.id.tv_more_grid_down_up -> {
                finish()
            }
            R.id.header_left -> {
                finish()
            }
        }
    }

    private fun setActivityCategory(format: List<MarketFormatsRes>) {
        formatRes = format
        // Each tab title is the format name over its count, e.g. a name with count 12 gives the
        // name, a line break, then 12.
        val titles = arrayOfNulls<String>(format.size)
        val pageViews = ArrayList<View>()
        for (i in format.indices) {
            titles[i] = format[i].formatsName + "\n" + format[i].count
            pageViews.add(View(this))
        }
        // The pager adapter is set even for an empty list, which then returns with no tabs, no
        // grid adapter and no request.
        findViewById<ViewPager>(R.id.viewpager_more).adapter = (ViewPagerAdatper(pageViews))
        val size = format.size
        if (0 == size) {
            return
        }

        findViewById<SlidingTabLayout>(R.id.tab_layout_more).setViewPager(findViewById<ViewPager>(R.id.viewpager_more), titles)
        findViewById<SlidingTabLayout>(R.id.tab_layout_more)
            .setOnTabSelectListener(object : OnTabSelectListener {
                // The first sub-format becomes the selection, or null if the format has none,
                // which is sent as an empty id.
                override fun onTabSelect(position: Int) {
                    tabSelectionPosition = position
                    selectedFormat = format[position]
//                    一级二级分类
                    selectedChildFormat = format[position].marketFormatsResList?.firstOrNull()
                    mallCategoryAdapter.addDatas(selectedFormat?.marketFormatsResList)
                    mallCategoryAdapter.updateData(selectedChildFormat)
                    mPage=1
                    loadMallFormat()
                }

                override fun onTabReselect(position: Int) {}
            })
        // The first tab's format is selected directly, without waiting for a tab callback, before
        // the first load.
        mallCategoryAdapter.addDatas(format[0].marketFormatsResList)
        selectedFormat = format[0]
        selectedChildFormat = format[0].marketFormatsResList?.firstOrNull()
        mallCategoryAdapter.updateData(selectedChildFormat)
        findViewById<RecyclerView>(R.id.grid_view_more_products).adapter =categoryProductsAdapter
        loadMallFormat()
    }

    // 获取 全部商铺 一级二级分类
    private fun loadMallFormat() {
        // Each call observes a new LiveData, asking for 20 records of page mPage; a page 1 request
        // first detaches the observer from the previous one. An unselected category is sent as an
        // empty id.
        if (mPage == 1) mallFormatLiveData?.removeObservers(this@HomeMallMoreShopActivity)
        mallFormatLiveData = mallVM.loadMallFormat(
            FloorGuideBusBean(
                null, selectedFormat?.id ?: "", selectedChildFormat?.id
                    ?: "", marketId, null, mPage, 20, AppUtil.getUserId()
            )
        ).apply { observe(this@HomeMallMoreShopActivity, mallCategoryObserver) }
        // Page 1 is a new list, so load-more is offered again after an earlier no-more-data.
        if (mPage == 1) findViewById<SmartRefreshLayout>(R.id.smart_refresh).setNoMoreData(false)
    }

    /**
     * One observer serves every LiveData that loadMallFormat creates, and it reads mPage when a
     * response arrives.
     */
    private val mallCategoryObserver = object : ResponseObserver<Goodshop>() {
        override fun value(value: Goodshop?) {
            if (value != null) {
                // A later request can change totalPage before load-more checks it again.
                totalPage = value.pages
                // Records replace the list on page 1; they are appended past page 1.
                if (mPage == 1) {
                    categoryProductsList.clear()
                    categoryProductsList.addAll(value.records)
                } else {
                    categoryProductsList.addAll(value.records)
                }
                // The whole list is passed again after each page, so the adapter receives the
                // accumulated records.
                categoryProductsAdapter.setDatas(categoryProductsList)
            }
        }

        // Rolls back the increment from onLoadMore, so a failed page 3 leaves mPage at 2 and the
        // next load-more asks for 3 again.
        override fun failed() {
            if (mPage > 1) mPage--
        }
    }

    /**
     * The id goes under SHOP_ID_KEY for the detail screen.
     */
    private fun goHomeShop(shopId: String?) {
        val bundle = Bundle()
        bundle.putString("SHOP_ID_KEY", shopId)
        startActivity(bundle, HomeShopDetailActivity::class.java)
    }

    /**
     * Nothing loads here; the first request comes from setActivityCategory.
     */
    override fun loadData() {

    }
}
