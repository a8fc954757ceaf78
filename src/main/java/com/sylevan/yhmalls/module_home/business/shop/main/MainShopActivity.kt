/*
 * Shows a paged, filterable list of shops with a horizontal category strip on top and three
 * drop-down filters for category, area and sort order. Each filter change writes its value into
 * the activity's fields (mFormatOneId, mFormatTwoId, countyId, tradeId, shopOrderByType), resets
 * mPage to 1 and calls load(). load() packs those fields into a ShopListBean for MainShopVM and
 * feeds the answer to shopInfoObserver, which replaces the list on page 1 and appends on later
 * pages. Picking a strip tab also asks for that tab's second-level categories; the category popup
 * lists them when any arrived, otherwise the first-level backup. Opening a popup from its tab
 * first closes the other two, and every popup shows the shared dim_view while it is open.
 */
package com.sylevan.yhmalls.module_home.business.shop.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.SmartFilterAdapter
import com.sylevan.yhmalls.baselib.adapter.base.SmartFilterInfo
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchType
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.AreaRe
import com.sylevan.yhmalls.module_home.bean.ShopCategory
import com.sylevan.yhmalls.module_home.bean.ShopListBean
import com.sylevan.yhmalls.module_home.business.mall.bean.Record
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopListInfo
import com.sylevan.yhmalls.module_home.business.search.HomeSearchActivity
import com.sylevan.yhmalls.module_home.business.shop.adapter.CategoryFilterAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopCategoryAdapter
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopInfoAdapter
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Implements CommonPopupWindow.ViewInterface so the two CommonPopupWindow builders, given this
 * activity through setViewOnclickListener, hand their content views back through getChildView.
 */
class MainShopActivity : BaseActivity(),
    CommonPopupWindow.ViewInterface {

    private lateinit var shopCategoryAdapter: ShopCategoryAdapter
    private var categoryWindow: CommonPopupWindow? = null
    /**
     * Created on the first area tab tap and kept for later openings, unlike the category popup,
     * which is rebuilt each time.
     */
    var areaPopupWindow: AreaPopupWindow? = null
    private var smartWindow: CommonPopupWindow? = null
    /**
     * Starts as the first sort option and is changed only from the sort popup.
     */
    private lateinit var selectedSmartFilterInfo: SmartFilterInfo //全局选择的商品排序
    private var selectedCategory: ShopCategory? = null//选中的分类
    /**
     * The default 2 matches the first entry of mSmartFilterList, and the sort popup later sets it
     * to position + 2.
     */
    private var shopOrderByType = 2  //商品排序规则
    /**
     * An empty string means no area filter; the area popup turns "0" into "" before storing here.
     */
    private var countyId: String? = ""
    private var tradeId: String? = ""
    private lateinit var shopInfoAdapter: ShopInfoAdapter
    private val mainShopVM = MainShopVM()
    private val mShopCategoryList = mutableListOf<ShopCategory>()   //商品类型数据
    /**
     * Second-level categories of the strip tab chosen last; when this list is empty, the category
     * popup and updateCategory fall back to mFirstCategoryListBackup.
     */
    internal val mSecondCategoryList = mutableListOf<ShopCategory>()  //第二层分类
    /**
     * Feeds the category popup when no second-level list exists; updateCategory writes the
     * isSelected flags into these entries.
     */
    private val mFirstCategoryListBackup = mutableListOf<ShopCategory>()  //一级分类备份
    private val mSmartFilterList = mutableListOf<SmartFilterInfo>() //智能筛选数据
    private val mShopInfoList = mutableListOf<Record>()  //商家数据列表
    /**
     * onLoadMore stops asking once mPage reaches mTotalPage, which shopInfoObserver takes from
     * each answer.
     */
    private var mPage: Int = 1    //分页  当前页
    private var mTotalPage: Int = 1   //总页数


    /**
     * These ids are read by load() at call time; each is empty while no category of that level is
     * chosen.
     */
    private var mFormatOneId = ""  //第一层类目id
    private var mFormatTwoId = ""  //第二层类目id

    override fun contentViewId(): Int {
        return R.layout.activity_main_shop
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sort codes 2 to 5 follow list order, so the popup can derive shopOrderByType as position
        // + 2; the first entry starts selected to match the default shopOrderByType of 2.
        mSmartFilterList.add(SmartFilterInfo(true, "距离优先", 2))
        mSmartFilterList.add(SmartFilterInfo(false, "人气优先", 3))
        mSmartFilterList.add(SmartFilterInfo(false, "低价优先", 4))
        mSmartFilterList.add(SmartFilterInfo(false, "高价优先", 5))
        selectedSmartFilterInfo = mSmartFilterList[0]
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The header, search box, dim overlay and all three filter tabs route their clicks through
        // ClickProxy to this activity; the handling by view id is in onClickEvent.
        val listener: View.OnClickListener = this
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(listener))
        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(ClickProxy(listener))
        findViewById<DimView>(R.id.dim_view).setOnClickListener(ClickProxy(listener))
        findViewById<LinearLayout>(R.id.lltab1).setOnClickListener(ClickProxy(listener))
        findViewById<LinearLayout>(R.id.lltab2).setOnClickListener(ClickProxy(listener))
        findViewById<LinearLayout>(R.id.lltab3).setOnClickListener(ClickProxy(listener))
        findViewById<TextView>(R.id.tv_title).hint = "请输入店铺名称"

        //顶部商品分类
        findViewById<RecyclerView>(R.id.rcv_shop_category).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The adapter shares mShopCategoryList, which shopCategoryObserver refills before calling
        // setDatas.
        shopCategoryAdapter =
            ShopCategoryAdapter(this, R.layout.item_shop_category, mShopCategoryList)
        shopCategoryAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {
                    R.id.llyout_category_root -> {
                        if (categoryWindow != null && categoryWindow!!.isShowing) {
                            categoryWindow!!.dismiss()
                        }

                        if (smartWindow != null && smartWindow!!.isShowing) {
                            smartWindow!!.dismiss()
                        }
                        if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
                            areaPopupWindow!!.dismiss()
                        }
                        // mPosition marks the highlighted tab, and notifyDataSetChanged redraws
                        // every item so the old highlight goes away.
                        shopCategoryAdapter.mPosition = position
                        shopCategoryAdapter.notifyDataSetChanged()
                        // The indicator is hidden by closeLoading in shopInfoObserver.onCompleted.
                        showLoading()
                        // Position 0 clears the first-level id and the area filters and puts the
                        // area tab back to "附近". Any other tab sends its category's id as the
                        // first-level id.
                        when (position) {
                            0 -> {
                                countyId = ""
                                tradeId = ""
                                findViewById<TextView>(R.id.tv_tab2).text = "附近"
                                mFormatOneId = ""
                            }
                            else -> mFormatOneId = mShopCategoryList[position].id
                        }
                        // A new first-level choice drops any second-level id and restarts at page
                        // 1; the second-level request reuses mFormatOneId, so tab 0 asks with an
                        // empty id.
                        mFormatTwoId = ""
                        mPage = 1
                        load()
                        mainShopVM.loadSecondCategory(mFormatOneId)
                            .observe(this@MainShopActivity, secondCategoryObserver)
                    }
                }
            }
        }
        )
        findViewById<RecyclerView>(R.id.rcv_shop_category).adapter = shopCategoryAdapter

        //上拉加载 下拉刷新 管理控件
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                // Example: with mTotalPage 3 and mPage 2, a pull asks for page 3; the next pull
                // finds 3 >= 3 and shows no more data without sending a request.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (mPage >= mTotalPage) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
                        return
                    }
                    // If this page fails, shopInfoObserver.failed steps mPage back down.
                    mPage++
                    load()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                }

                // Restarting at page 1 with the current filters makes shopInfoObserver replace the
                // list instead of appending to it.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPage = 1
                    load()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                }
            }
        )
        //商家店铺信息
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Shares mShopInfoList with shopInfoObserver, which clears or extends the list before
        // calling setDatas.
        shopInfoAdapter = ShopInfoAdapter(this, R.layout.item_shop_simple_info, mShopInfoList)
        shopInfoAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {
                    R.id.rl_frame -> {
                        val bundle = Bundle()
                        // position indexes mShopInfoList, the list the adapter shows, and the
                        // row's id goes to the detail screen under SHOP_ID_KEY.
                        bundle.putString("SHOP_ID_KEY", mShopInfoList[position].id)
                        startActivity(bundle, HomeShopDetailActivity::class.java)
                    }
                }
            }
        }
        )
        findViewById<RecyclerView>(R.id.recyclerview).adapter = shopInfoAdapter

    }

    /**
     * Asks for the first-level categories for the strip, then for the first page of shops with the
     * default filters.
     */
    override fun loadData() {
        mainShopVM.loadShopCategory().observe(this, shopCategoryObserver)
        load()
    }


    /**
     * Called after every filter or page change. It reads mPage, the two category ids, countyId,
     * tradeId and shopOrderByType at call time, so callers must set them first, and it observes
     * each new result with shopInfoObserver.
     */
    fun load() {
        // Page size is fixed at 10. When the box location has no city, 上海市 is sent
        // instead.
        mainShopVM.loadShopList(
            ShopListBean(
                boxLocation.city ?: "上海市",
                countyId,
                mFormatOneId,
                mFormatTwoId,
                boxLocation.latitude,
                boxLocation.longitude,
                "",
                mPage,
                10,
                "",
                shopOrderByType,
                tradeId
            )
        ).observe(this, shopInfoObserver)
    }


    //分类
    private val shopCategoryObserver = object : NewResponseObserver<List<ShopCategory>>() {
        // Replaces the strip's list with the answer, and a null data field leaves the strip empty.
        // The same categories are also appended to mFirstCategoryListBackup for the category
        // popup.
        override fun value(value: BaseResponse<List<ShopCategory>>) {
            val data = value.data
            mShopCategoryList.clear()
            if (data != null) {
                mShopCategoryList.addAll(data)
                mFirstCategoryListBackup.addAll(data)
            }
            shopCategoryAdapter.setDatas(mShopCategoryList)
        }
    }

    //监听二级商品分类
    private val secondCategoryObserver = object : NewResponseObserver<List<ShopCategory>>() {
        // A null data field leaves mSecondCategoryList empty, so the next category popup shows
        // first-level entries instead.
        override fun value(response: BaseResponse<List<ShopCategory>>) {
            val data = response.data
            mSecondCategoryList.clear()
            if (data != null) {
                mSecondCategoryList.addAll(data)
                // The content state is applied one second later through the view's message queue,
                // not at once.
                findViewById<MultiStateView>(R.id.msv_shop).postDelayed(
                    { findViewById<MultiStateView>(R.id.msv_shop).setViewState(MultiStateView.ViewState.CONTENT) },
                    1000
                )
            }
        }

        // An error answer switches msv_shop to its empty state.
        override fun handleError(code: String, msg: String?) {
            super.handleError(code, msg)
            findViewById<MultiStateView>(R.id.msv_shop).viewState = MultiStateView.ViewState.EMPTY
        }

        // Only defers to the base class, so the view state is left as it was.
        override fun netError(msg: String) {
            super.netError(msg)
        }
    }

    //商家店铺信息
    private val shopInfoObserver = object : NewResponseObserver<ShopListInfo>() {
        // Hides the loading indicator that a strip tab click shows.
        override fun onCompleted() {
            closeLoading()
        }

        override fun value(value: BaseResponse<ShopListInfo>) {

            val data = value.data
            if (data != null) {
                // An empty page shows the empty state and returns before mTotalPage or the list
                // change, so rows from earlier pages stay in mShopInfoList.
                if (data.size == 0) {
                    findViewById<MultiStateView>(R.id.msv_shop).viewState =
                        MultiStateView.ViewState.EMPTY
                    return
                }
                // data.total becomes the bound that onLoadMore compares mPage against.
                mTotalPage = data.total
                // Page 1 replaces the list, so a new filter or a refresh drops the old rows, while
                // later pages append. Example: pages 1 and 2 with 10 records each leave 20 rows.
                if (mPage == 1) {
                    mShopInfoList.clear()
                    mShopInfoList.addAll(data.records)
                } else {
                    mShopInfoList.addAll(data.records)
                }
                shopInfoAdapter.setDatas(mShopInfoList)
                findViewById<MultiStateView>(R.id.msv_shop).viewState =
                    MultiStateView.ViewState.CONTENT
            } else {
                findViewById<MultiStateView>(R.id.msv_shop).viewState =
                    MultiStateView.ViewState.EMPTY
            }
        }

        // Undoes the mPage++ from onLoadMore so the next pull asks for the same page again; page 1
        // is never lowered. Example: a failed page 3 leaves mPage at 2.
        override fun failed() {
            if (mPage > 1) mPage--
        }
    }

    /**
     * Read once when the activity is built; load() sends its city, latitude and longitude with
     * every request.
     */
    val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
    /**
     * Starting value handed to the area popup before any area is picked; onSelected replaces it.
     */
    private var selectedChildArea: AreaRe =
        AreaRe("", "", "", "", "", null, "", 0, "-1", 0, 0, 0, "", 0, "", "", 0, "", 0, true)

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.ll_search -> {
                val bundle = Bundle()
                bundle.putSerializable("SearchType", SearchType(3))
                startActivity(bundle, HomeSearchActivity::class.java)
            }
            // Tapping the dim overlay closes the area and category popups. The category popup is
            // built with outside touch turned off, and the sort popup is left to its own
            // outside-touch handling.
            R.id.dim_view -> {
                if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
                    areaPopupWindow!!.dismiss()
                }

                if (categoryWindow != null && categoryWindow!!.isShowing) {
                    categoryWindow!!.dismiss()
                }
            }
            // Each tab closes the other two popups first and then toggles its own, so a second tap
            // on the same tab dismisses it.
            R.id.lltab1 -> {//筛选分类
                if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
                    areaPopupWindow!!.dismiss()
                }
                if (smartWindow != null && smartWindow!!.isShowing) {
                    smartWindow!!.dismiss()
                }
                showCategoryPop()
            }
            R.id.lltab2 -> {//区
                if (categoryWindow != null && categoryWindow!!.isShowing) {
                    categoryWindow!!.dismiss()
                }
                if (smartWindow != null && smartWindow!!.isShowing) {
                    smartWindow!!.dismiss()
                }
                showAreaPopup()
            }
            R.id.lltab3 -> {//智能排序
                if (categoryWindow != null && categoryWindow!!.isShowing) {
                    categoryWindow!!.dismiss()
                }
                if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
                    areaPopupWindow!!.dismiss()
                }
                showSmartPop()
            }
        }
    }

    private fun showCategoryPop() {
        // A tap while the popup is open only closes it, making the tab a toggle.
        if (categoryWindow != null && categoryWindow!!.isShowing) {
            categoryWindow!!.dismiss()
            return
        }
        // Built anew at each opening, so it lists what updateCategory indexes: the strip may have
        // loaded a second-level list since the last opening.
        categoryWindow = CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_category_filter)
                .setWidthAndHeight(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
                )
                .setAnimationStyle(R.style.AnimDownFilter)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create()
        // The dismiss listener hides the overlay again whether the popup closes from a choice, a
        // tab tap or the back key.
        val dimView = findViewById<DimView>(R.id.dim_view)
        dimView.setVisibilityWithAlphaAnim(View.VISIBLE)
        categoryWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {

            override fun onDismiss() {
                dimView.setVisibilityWithAlphaAnim(View.GONE)
            }

        })
        categoryWindow?.showAsDropDown(findViewById<LinearLayout>(R.id.lltab1))
    }


    private fun showAreaPopup() {
        if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
            areaPopupWindow!!.dismiss()
            return
        }
        // The window is built once and kept, while its selection and listeners are set again on
        // each opening, so the newest listener replaces the last.
        if (areaPopupWindow == null)
            areaPopupWindow = AreaPopupWindow(this@MainShopActivity)
        areaPopupWindow!!.setSelectedChildArea(selectedChildArea)
        areaPopupWindow!!.setAnimationStyle(R.style.AnimDownFilter)
        areaPopupWindow!!.setOnSelectedListener(object : AreaPopupWindow.OnSelectedListener {
            override fun onSelected(area: AreaRe) {
                selectedChildArea = area
                findViewById<TextView>(R.id.tv_tab2).text = selectedChildArea.name
                // Example: an area with countyId "0" and id "12" sends countyId "" and tradeId
                // "12". countyId is cleared only for "0", tradeId for "0" or null.
                countyId = selectedChildArea.countyId
                if ("0" == countyId) countyId = ""
                tradeId = selectedChildArea.id
                if ("0" == tradeId || tradeId == null) tradeId = ""
                mPage = 1
                load()
            }
        })
        areaPopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {

            override fun onDismiss() {
                findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE)
            }

        })
        findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
        areaPopupWindow!!.showAsDropDown(findViewById<LinearLayout>(R.id.lltab2))
    }


    private fun showSmartPop() {
        if (smartWindow != null && smartWindow!!.isShowing) {
            smartWindow!!.dismiss()
            return
        }
        // Built once and reused, so its adapter and the chosen row persist between openings; it
        // also closes on outside touch.
        if (smartWindow == null)
            smartWindow = CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_smart_filter)
                .setWidthAndHeight(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f).toInt()
                )
                .setAnimationStyle(R.style.AnimDownFilter)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create()
        findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
        smartWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {

            override fun onDismiss() {
                findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE)
            }

        })
        smartWindow?.showAsDropDown(findViewById<LinearLayout>(R.id.lltab3))
    }


    /**
     * Receives each popup's inflated content with its layout id; a null view or any layout other
     * than the two filter layouts is ignored.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        if (view == null) return
        when (layoutResId) {
            R.layout.layout_category_filter -> {
                view.findViewById<RecyclerView>(R.id.rcv_category).layoutManager =
                    LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                // The list chosen here must be the one updateCategory picks by the same size test,
                // because both index it with the same position.
                val categoryFilterAdapter =
                    if (mSecondCategoryList.size == 0) CategoryFilterAdapter(
                        this,
                        R.layout.item_text,
                        mFirstCategoryListBackup
                    )
                    else CategoryFilterAdapter(this, R.layout.item_text, mSecondCategoryList)
                categoryFilterAdapter.setEasyOnItemChildClickListener(object :
                    EasyOnItemChildClickListener {
                    override fun onClick(view: View, position: Int) {
                        when (view.id) {
                            R.id.llyout_root -> {
                                //选择了具体类目
                                categoryFilterAdapter.update(position)
                                updateCategory(position)
                                if (categoryWindow != null) categoryWindow?.dismiss()
                            }
                        }
                    }
                }
                )
                view.findViewById<RecyclerView>(R.id.rcv_category).adapter = categoryFilterAdapter
            }
            R.layout.layout_smart_filter -> {
                view.findViewById<RecyclerView>(R.id.rcv_smart).layoutManager =
                    LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                val smartFilterAdapter =
                    SmartFilterAdapter(this, R.layout.item_mall_filter_smart, mSmartFilterList)
                smartFilterAdapter.setEasyOnItemChildClickListener(object :
                    EasyOnItemChildClickListener {
                    override fun onClick(view: View, position: Int) {
                        when (view.id) {
                            R.id.tv_smart_filter -> {
                                // Example: tapping the third row, 低价优先, sets shopOrderByType to 4,
                                // the code that row was created with.
                                smartFilterAdapter.update(position)
                                selectedSmartFilterInfo = mSmartFilterList[position]
                                if (smartWindow != null) smartWindow?.dismiss()
                                findViewById<TextView>(R.id.tv_tab3).text =
                                    selectedSmartFilterInfo.name
                                shopOrderByType = position + 2
                                mPage = 1
                                load()
                            }
                        }
                    }
                }
                )
                view.findViewById<RecyclerView>(R.id.rcv_smart).adapter = smartFilterAdapter
            }
        }
    }


    /**
     * With no second-level list, position picks a first-level category and sets mFormatOneId;
     * otherwise it picks a second-level one and sets mFormatTwoId, and mFormatOneId keeps the
     * strip's value. A null id becomes "". The loop leaves exactly one entry of the chosen list
     * with isSelected true.
     */
    private fun updateCategory(position: Int) {
        if (mSecondCategoryList.size == 0) {
            selectedCategory = mFirstCategoryListBackup[position]
            mFormatOneId = selectedCategory!!.id ?: ""
            mFirstCategoryListBackup.size.run {
                for (i in 0 until this) {
                    mFirstCategoryListBackup[i].isSelected =
                        i == position
                }
            }

        } else {
            selectedCategory = mSecondCategoryList[position]
            mFormatTwoId = selectedCategory!!.id ?: ""
            mSecondCategoryList.size.run {
                for (i in 0 until this) {
                    mSecondCategoryList[i].isSelected =
                        i == position
                }
            }
        }
        // Tab 1 shows the chosen category's firsttTypeName at either level.
        if (selectedCategory != null) findViewById<TextView>(R.id.tv_tab1).text =
            selectedCategory?.firsttTypeName
        mPage = 1
        load()
    }


    /**
     * Closes any open popup, then still calls super.onBackPressed, so the same press also goes on
     * to the default back handling.
     */
    override fun onBackPressed() {

        if (categoryWindow != null && categoryWindow!!.isShowing) {
            categoryWindow!!.dismiss()
        }

        if (areaPopupWindow != null && areaPopupWindow!!.isShowing) {
            areaPopupWindow!!.dismiss()
        }

        if (smartWindow != null && smartWindow!!.isShowing) {
            smartWindow!!.dismiss()
        }
        super.onBackPressed()
    }

}
