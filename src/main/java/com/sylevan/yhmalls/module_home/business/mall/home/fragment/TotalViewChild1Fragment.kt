/*
 * Shows one mall's shops as a paged list, filtered by area, floor and business type, which are
 * picked from three drop-down popups above the list. loadData asks the host activity's homeMallVM
 * for the filter options, which totalResponse stores, and for the first page of shops through
 * reLoad. Each shop response goes to tagShopResponse, which replaces or extends
 * mSceneChild1InfoList, the list shared with the adapter. Picking a filter item sets one request
 * field, sets offsetPage back to 1 and calls reLoad. Scrolling to the bottom raises offsetPage
 * while it is below totalPage. Tapping a row opens the shop detail screen, and tapping its floor
 * button hands the floor image to the ImpListString given at construction.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpListString
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketAreaRes
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketFloorRes
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketFormatRes
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordSceneChild
import com.sylevan.yhmalls.module_home.business.mall.bean.RequestTagShopBean
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketOverviewTagBean
import com.sylevan.yhmalls.module_home.business.mall.bean.TagShopBean
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneAdapterChlid1
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneFloorAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneFloorAdapter2
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.SceneFloorAdapter3
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The ImpListString passed in only receives floor image lists. The mall id does not come through
 * the constructor; initArgus reads it from the arguments.
 */
class TotalViewChild1Fragment constructor(impListString:ImpListString) : BaseFragment() {
    val mImpListString = impListString//消息监听
    var areaId: String? = null//区域id
    var ifStar: Int? = null//是否是明星铺位
    /**
     * Unlike areaId, floorId and ifStar, which start null, this starts as a non-null text value,
     * so it is sent with every request until a business type is picked in the format popup.
     */
    var firstTypeId: String? = "明星店铺"//业态类型id
    var floorId: String? = null//楼层id
    /**
     * Pages are counted from 1. Every filter change and refresh() sets this back to 1 before
     * calling reLoad.
     */
    var offsetPage: Int = 1  //当前页
    /**
     * Starting at 2 lets the first load-more go ahead before any response has set it: offsetPage 1
     * < 2, so page 2 is requested.
     */
    var totalPage: Int = 2//总页数
    var pageSize: Int = 10//每页多少个数据
    var orderByField: String? = null//排序字段
    var orderByType: Int? = null//排序方式
    /**
     * Stays empty until initArgus runs; it is sent both in the overview request and in every shop
     * request.
     */
    var mallId: String = ""

    var thisActivity: SceneMallActivity? = null
    override fun setViewId(): Int {
        return R.layout.fragment_total_view_child1
    }
    //筛选组件
    var areaWindow: CommonPopupWindow? = null
    var floorWindow: CommonPopupWindow? = null
    var formatWindow: CommonPopupWindow? = null
    /**
     * These stay null until the overview response arrives. A popup opened before then gets no
     * adapter and shows an empty list.
     */
    var mMarketAreaResList: List<MarketAreaRes>? = null
    var mMarketFloorResList: List<MarketFloorRes>? = null
    var mMarketFormatResList: List<MarketFormatRes>? = null
    /**
     * These hold the names of the last chosen filters. An empty value means nothing has been
     * chosen, and totalResponse then leaves that header's text as it is.
     */
    var mMarketAreaName = ""
    var mMarketFloorName = ""
    var mFirsttTypeName = ""
    private lateinit var sceneAdapterChlid1: SceneAdapterChlid1

    /**
     * The adapter receives this same list instance at construction and again through setDatas. The
     * click positions in initViews index into it directly.
     */
    private val mSceneChild1InfoList: MutableList<RecordSceneChild> = ArrayList<RecordSceneChild>()
    private var imgUrlList: MutableList<String> = ArrayList<String>()
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the fragment is not attached to a SceneMallActivity, because
        // thisActivity supplies both homeMallVM and startActivity.
        thisActivity = activity as SceneMallActivity
        // The fragment itself is the click listener for all three filter headers; onClickEvent
        // tells them apart by view id.
        requireView().findViewById<TextView>(R.id.tv_total_more).setOnClickListener (this)
        requireView().findViewById<TextView>(R.id.tv_floor_more).setOnClickListener (this)
        requireView().findViewById<TextView>(R.id.tv_shop_more).setOnClickListener (this)

        // Pull-to-refresh is turned off and onRefresh below is empty, so only load-more is used
        // here. Reloading from page 1 goes through refresh() or a filter change.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_child_refresh).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_child_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: if totalPage is 3, swipes request pages 2 and 3. On the next swipe
                // offsetPage 3 >= 3, so the footer is marked as having no more data and no request
                // is sent.
                if (offsetPage >= totalPage) {//没有更多数据
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_child_refresh).finishLoadMoreWithNoMoreData()
                    return
                }
                // The page is advanced before the request is made, and tagShopResponse.failed
                // steps it back. A failed page is therefore asked for again on the next swipe.
                offsetPage++
                reLoad()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_child_refresh).finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rv_shop_child_1).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        sceneAdapterChlid1 = SceneAdapterChlid1(mContext, mSceneChild1InfoList, 0)
        requireView().findViewById<RecyclerView>(R.id.rv_shop_child_1).adapter = sceneAdapterChlid1
        sceneAdapterChlid1.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                // The position indexes mSceneChild1InfoList, so this list must be the one the
                // adapter is currently showing.
                val recordSceneChild = mSceneChild1InfoList[position]
                if (view.id == R.id.iv_go_show_floor_iv) {
                    //楼层展示
                    val floorImgAll: String? = recordSceneChild.floorImg
                    // A null or empty image shows the notice instead of being passed on.
                    if (floorImgAll.isNullOrEmpty()) {
                        BoxLifeToast.warn("正在加油建设，敬请期待~")
                    } else {
                        // The buffer is reused. Clearing it first means listString gets a list
                        // holding exactly the one tapped floor image.
                        imgUrlList.clear()
                        imgUrlList.add(floorImgAll)
                        mImpListString.listString(imgUrlList)
                    }
                } else if (view.id == R.id.rl_child) {
                    //点击进店铺
                    val data: RecordSceneChild = mSceneChild1InfoList[position]
                    val bundle = Bundle()
                    // The detail screen gets only the shop id, stored under this key.
                    bundle.putString("SHOP_ID_KEY", data.shopId)
                    thisActivity?.startActivity(bundle, HomeShopDetailActivity::class.java)
                }
            }
        })
    }

    override fun initArgus(mArguments: Bundle) {
        val bundle: Bundle? = arguments
        // If the arguments or the "markerId" entry are missing, calling toString() on null gives
        // the text "null", and mallId becomes that text rather than staying empty.
        mallId = bundle?.getString("markerId").toString()
    }

    override fun loadData() {
        // Nothing is requested if thisActivity or its homeMallVM is null. The result is handled by
        // totalResponse, tied to this fragment's lifecycle.
        thisActivity?.homeMallVM?.getSceneMarketOverviewTag(mallId)?.observe(this, totalResponse)
        //加载店铺信息
        reLoad()
    }

    /**
     * The three option lists are stored even when they are empty. Only the area header is shown or
     * hidden based on its list; the floor and type headers keep their visibility.
     */
    private val totalResponse: ResponseObserver<SceneMarketOverviewTagBean> = object : ResponseObserver<SceneMarketOverviewTagBean>() {
        override fun value(value: SceneMarketOverviewTagBean?) {
            if (value != null) {
                mMarketAreaResList = value.marketAreaResList
                mMarketFloorResList = value.marketFloorResList
                mMarketFormatResList = value.marketFormatResList
                // The comparison with true treats a null area list the same as an empty one, so
                // the area header is hidden.
                if ((value.marketAreaResList?.isNotEmpty() == true)) {
                    requireView().findViewById<TextView>(R.id.tv_total_more).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_total_more).visibility = View.GONE
                }
                //设置展示title
                if (mMarketAreaName.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_total_more).text = mMarketAreaName
                }
                if (mMarketFloorName.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_floor_more).text = mMarketFloorName
                }
                if (mFirsttTypeName.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_shop_more).text = mFirsttTypeName
                }
            }
        }
    }

    /**
     * Builds the request from the current filter, paging and sort fields and sends it. The result
     * goes to tagShopResponse. Nothing is sent if thisActivity or its homeMallVM is null.
     */
    fun reLoad() {
        // Starting again at page 1 clears the no-more-data state left by an earlier, filtered
        // list, so load-more works again.
        if (offsetPage == 1) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_child_refresh).setNoMoreData(false)
        }
        // The arguments are positional, so their order must match the order of
        // RequestTagShopBean's constructor parameters.
        val shopBeanRequest = RequestTagShopBean(
            areaId,
            firstTypeId,
            floorId,
            ifStar,
            mallId,
            offsetPage,
            orderByField,
            orderByType,
            pageSize
        )
        thisActivity?.homeMallVM?.getSceneMarketOverviewTagShop(shopBeanRequest)?.observe(this, tagShopResponse)
    }

    /**
     * Handles each page of shops: it updates totalPage and then replaces or extends the shared
     * list. A null value changes nothing.
     */
    private val tagShopResponse: ResponseObserver<TagShopBean> = object : ResponseObserver<TagShopBean>() {
        override fun value(value: TagShopBean?) {
            if (value != null) {
                // An empty first page clears the shown shops; an empty later page changes nothing.
                // totalPage stays as it was in both cases.
                if (value.records.isEmpty()) {
                    if (offsetPage == 1) {
                        mSceneChild1InfoList.clear()
                        sceneAdapterChlid1.setDatas(mSceneChild1InfoList)
                    }
                    return
                }
                // This value is what onLoadMore compares offsetPage against to decide whether
                // another page may be requested.
                totalPage = value.total
                // Whether to replace or append depends on the page number the response carries,
                // not on offsetPage. Example: after a filter change, page 1 comes back with
                // current 1 and replaces the list; a later page with current 2 is appended after
                // it.
                if (value.current == 1) {//更新
                    mSceneChild1InfoList.clear()
                    mSceneChild1InfoList.addAll(value.records)
                } else {//加载更多
                    mSceneChild1InfoList.addAll(value.records)
                }
                sceneAdapterChlid1.setDatas(mSceneChild1InfoList)
            }
        }

        override fun failed() {
            // Undoes the increment from onLoadMore so the same page is retried. It never goes
            // below 1.
            if (offsetPage > 1) offsetPage--
        }
    }

    /**
     * Each header first closes the other two popups, so at most one filter popup is showing, and
     * then opens its own.
     */
    override fun onClickEvent(view: View) {
        if (view.id == R.id.tv_total_more) {
            //区域
            if (formatWindow != null) {
                if (formatWindow!!.isShowing) {
                    formatWindow!!.dismiss()
                }
            }
            if (floorWindow != null) {
                if (floorWindow!!.isShowing) {
                    floorWindow!!.dismiss()
                }
            }
            showAreaWindow()
        } else if (view.id == R.id.tv_floor_more) {
            //楼层
            if (areaWindow != null) {
                if (areaWindow!!.isShowing) {
                    areaWindow!!.dismiss()
                }
            }
            if (formatWindow != null) {
                if (formatWindow!!.isShowing) {
                    formatWindow!!.dismiss()
                }
            }
            showFloorWindow()
        } else if (view.id == R.id.tv_shop_more) {
            //业态
            if (areaWindow != null) {
                if (areaWindow!!.isShowing) {
                    areaWindow!!.dismiss()
                }
            }
            if (floorWindow != null) {
                if (floorWindow!!.isShowing) {
                    floorWindow!!.dismiss()
                }
            }
            showFormatWindow()
        }
    }

    /**
     * 区域筛选
     */
    var areaFilterAdapter: SceneFloorAdapter? = null
    /**
     * A new popup is built on each call unless one is already showing. The adapter, however, is
     * reused, so the highlighted area is kept between openings.
     */
    private fun showAreaWindow() {
        // 避免重复按按钮，创建重复的popubwindow
        areaWindow?.let {
            if (it.isShowing) {
                return
            }
        }
        // 创建PopupWindow
        areaWindow = CommonPopupWindow.Builder(context)
            .setView(R.layout.layout_smart_filter)
            // 设置宽高
            .setWidthAndHeight(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 设置动画
            .setAnimationStyle(R.style.AnimDownFilter)
            .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    val rvCategoryList = view.findViewById<RecyclerView>(R.id.rcv_smart)
                    rvCategoryList.layoutManager =
                        LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
                    // The adapter is built only once, after the area list has arrived.
                    // Later overview responses do not reach it, and the selected position survives
                    // reopening.
                    if (areaFilterAdapter == null && mMarketAreaResList != null) {
                        areaFilterAdapter = SceneFloorAdapter(mMarketAreaResList)
                    }
                    rvCategoryList.adapter = areaFilterAdapter
                    // The click listener is set again each time a popup is built; the last one set
                    // is the one that handles taps.
                    areaFilterAdapter?.setOnItemClickListener { adapter, view, position ->
                        val item = adapter.getItem(position)
                        // The cast throws if the adapter holds anything other than MarketAreaRes
                        // items.
                        item as MarketAreaRes

                        //开始重新刷新列表
                        areaId = item.id
                        requireView().findViewById<TextView>(R.id.tv_total_more).text = item.marketAreaName
                        mMarketAreaName = item.marketAreaName
                        // Records the picked row and redraws the list so the highlight moves to
                        // that row.
                        areaFilterAdapter?.setPosition(position)
                        areaFilterAdapter?.notifyDataSetChanged()
                        // Returning to page 1 makes the response replace the list instead of being
                        // appended to it, and lets reLoad clear the no-more-data state.
                        offsetPage = 1
                        reLoad()
                        areaWindow!!.dismiss()
                    }
                }
            })
            // 设置外部是否可以点击
            .setOutsideTouchable(true)
            .create()
        areaWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Runs on every dismissal, whether from a tap outside, an item click, onClickEvent
                // or closeWindow, so the arrow always returns to pointing down.
                requireView().findViewById<TextView>(R.id.tv_total_more).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_shop_arrow_down, 0)
            }
        })
        // The arrow turns up before the popup opens, and the dismiss listener above turns it back
        // down.
        requireView().findViewById<TextView>(R.id.tv_total_more).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_shop_arrow_up, 0)
        areaWindow?.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_total_more))
    }

    /**
     * 楼层筛选
     */
    var floorFilterAdapter: SceneFloorAdapter2? = null
    /**
     * Works the same way as showAreaWindow, but sets floorId from a list of MarketFloorRes and
     * uses the floor header as the anchor.
     */
    private fun showFloorWindow() {
        // 避免重复按按钮，创建重复的popubwindow
        floorWindow?.let {
            if (it.isShowing) {
                return
            }
        }
        // 创建PopupWindow
        floorWindow = CommonPopupWindow.Builder(context)
            .setView(R.layout.layout_smart_filter)
            // 设置宽高
            .setWidthAndHeight(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 设置动画
            .setAnimationStyle(R.style.AnimDownFilter)
            .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    val rvCategoryList = view.findViewById<RecyclerView>(R.id.rcv_smart)
                    rvCategoryList.layoutManager =
                        LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
                    // Built once after the floor list has arrived, so the highlighted
                    // selection is kept between openings.
                    if (floorFilterAdapter == null && mMarketFloorResList != null) {
                        floorFilterAdapter = SceneFloorAdapter2(mMarketFloorResList)
                    }
                    rvCategoryList.adapter = floorFilterAdapter
                    floorFilterAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
                            val item = adapter.getItem(position)
                            // The cast throws if the adapter holds anything other than
                            // MarketFloorRes items.
                            item as MarketFloorRes
                            floorId = item.id
                            requireView().findViewById<TextView>(R.id.tv_floor_more).text = item.marketFloorName
                            mMarketFloorName = item.marketFloorName
                            floorFilterAdapter?.setPosition(position)
                            floorFilterAdapter?.notifyDataSetChanged()
                            // Sets the page back to 1 so the list is replaced under the new floor
                            // filter.
                            offsetPage = 1
                            reLoad()
                            floorWindow!!.dismiss()
                        }
                    })
                }
            })
            // 设置外部是否可以点击
            .setOutsideTouchable(true)
            .create()
        floorWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Turns the floor arrow back down on every dismissal.
                requireView().findViewById<TextView>(R.id.tv_floor_more).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_shop_arrow_down, 0)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_floor_more).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_shop_arrow_up, 0)
        floorWindow?.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_floor_more))
    }

    /**
     * 业态类型筛选
     */
    var formatFilterAdapter: SceneFloorAdapter3? = null
    /**
     * Works the same way as showAreaWindow, but for business types, and it is the only place that
     * replaces the starting value of firstTypeId.
     */
    private fun showFormatWindow() {
        // 避免重复按按钮，创建重复的popubwindow
        formatWindow?.let {
            if (it.isShowing) {
                return
            }
        }
        // 创建PopupWindow
        formatWindow = CommonPopupWindow.Builder(context)
            .setView(R.layout.layout_smart_filter)
            // 设置宽高
            .setWidthAndHeight(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 设置动画
            .setAnimationStyle(R.style.AnimDownFilter)
            .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    val rvCategoryList = view.findViewById<RecyclerView>(R.id.rcv_smart)
                    rvCategoryList.layoutManager =
                        LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
                    // Built once after the business-type list has arrived, so the
                    // highlighted selection is kept between openings.
                    if (formatFilterAdapter == null && mMarketFormatResList != null) {
                        formatFilterAdapter = SceneFloorAdapter3(mMarketFormatResList)
                    }
                    rvCategoryList.adapter = formatFilterAdapter
                    formatFilterAdapter?.setOnItemClickListener { adapter, view, position ->
                        val item = adapter.getItem(position)
                        // The cast throws if the adapter holds anything other than MarketFormatRes
                        // items.
                        item as MarketFormatRes

                        // From here on, this replaces the starting text value in every request.
                        firstTypeId = item.id
                        requireView().findViewById<TextView>(R.id.tv_shop_more).text = item.firsttTypeName
                        mFirsttTypeName = item.firsttTypeName
                        formatFilterAdapter?.setPosition(position)
                        formatFilterAdapter?.notifyDataSetChanged()
                        // Sets the page back to 1 so the list is replaced under the new
                        // business-type filter.
                        offsetPage = 1
                        reLoad()
                        formatWindow!!.dismiss()
                    }
                }
            })
            // 设置外部是否可以点击
            .setOutsideTouchable(true)
            .create()
        formatWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Turns the business-type arrow back down on every dismissal.
                requireView().findViewById<TextView>(R.id.tv_shop_more).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_shop_arrow_down, 0)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_shop_more).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_shop_arrow_up, 0)
        formatWindow?.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_shop_more))
    }

    /**
     * 如果有展示window   关闭
     */
    fun closeWindow() {
        // Each dismissal here also fires that popup's dismiss listener, which turns its header
        // arrow back down.
        if (areaWindow != null) {
            if (areaWindow!!.isShowing) {
                areaWindow!!.dismiss()
            }
        }
        if (floorWindow != null) {
            if (floorWindow!!.isShowing) {
                floorWindow!!.dismiss()
            }
        }
        if (formatWindow != null) {
            if (formatWindow!!.isShowing) {
                formatWindow!!.dismiss()
            }
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Keeps every filter and sort field as it is and only restarts paging, so the first page
        // replaces the list.
        offsetPage = 1
        reLoad()
    }
}
