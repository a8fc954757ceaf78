/*
 * Shows a paged list of goods for one market, narrowed by an area/floor choice, a category and a
 * filter option, each picked from a drop-down popup under its tab. The market id comes from the
 * launching intent in initData, and the view model must be created there before loadData runs.
 * loadData requests areas/floors, categories and a first goods page; the first two replies pick
 * their first entry and reload page 1. Pull-to-refresh, load-more and every popup selection end in
 * loadGoods, which reads the shared mPage and selection fields, while goodsObserver writes mPage,
 * mTotal and the adapter's data.
 */
package com.sylevan.yhmalls.module_arrive_shop.list

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.Area
import com.sylevan.yhmalls.module_arrive_shop.bean.AreaFloor
import com.sylevan.yhmalls.module_arrive_shop.bean.CouponFilterInfo
import com.sylevan.yhmalls.module_arrive_shop.bean.Floor
import com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.ArriveGoodsAdapter
import com.sylevan.yhmalls.module_arrive_shop.list.window.AreaFloorWindow
import com.sylevan.yhmalls.module_arrive_shop.list.window.FirstCategoryWindow
import com.sylevan.yhmalls.module_arrive_shop.list.window.OtherWindow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_arrive_shop_list.*

/**
 * 到店列表
 */
@Route(path = "/list/ArriveShopListActivity")
class ArriveShopListActivity : BaseActivity() {


    // Set in initData; loadData and loadGoods use it, so they must not run before initData.
    private lateinit var mArriveShopListVM :ArriveShopListVM
    //当前页
    private var mPage = 1
    //总页数
    private var mTotal = 2
    // -1 is both the intent default and the marker for a missing id; initData closes the screen
    // when it stays -1.
    private var mMarketId = -1L

    //当前区域和楼层
    private var selectedArea: Area? = null
    // Only floorId is sent to the server; while this is null loadGoods sends 0.
    private var selectedFloor: Floor? = null
    //当前分类
    private var mSelectedCategoryInfo: ArriveShopCategoryInfo? = null

    //筛选
    private var mSelectedOtherInfo= CouponFilterInfo(0,"智能排序",true)

    //分类数据
    private val mCategoryList: MutableList<ArriveShopCategoryInfo> = ArrayList()

    override fun contentViewId(): Int {
        return R.layout.activity_arrive_shop_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mArriveShopListVM=ViewModelProvider(this).get(ArriveShopListVM::class.java)
        //门店id
        mMarketId = intent?.getLongExtra(
            "MARKET_ID",
            -1L
        ) ?: -1L
        // finish() only asks the activity to close; the rest of this method still returns
        // normally.
        if (mMarketId == -1L)finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text="到店"
        header_left.setOnClickListener(ClickProxy(this))
        lltab1.setOnClickListener(ClickProxy(this))
        lltab2.setOnClickListener(ClickProxy(this))
        lltab3.setOnClickListener(ClickProxy(this))
        dim_view.setOnClickListener(ClickProxy(this))
        smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mPage is raised before the request, and goodsObserver's error handlers lower it
                // again if that page fails.
                if(mPage <mTotal){
                    mPage++
                    loadGoods()
                    // The footer is closed as soon as the request is issued, not when its reply
                    // arrives.
                    smartRefreshLayout.finishLoadMore()
                    return
                }
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes loadGoods detach the old observer and makes goodsObserver
                // replace, not append, the adapter data.
                mPage = 1
                loadGoods()
                smartRefreshLayout.finishRefresh()
            }

        })

        // Layout manager is built from the application context, not the activity.
        rcv_arrive_goods.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        arriveGoodsAdapter=ArriveGoodsAdapter(null)
        arriveGoodsAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>,view: View,position: Int) {
                // goodsId and the item's own id (passed as the stock id) are what
                // GoodsDetailActivity receives.
                val goods =adapter.getItem(position) as GoodsInfo
                val bundle: Bundle =Bundle()
                bundle.putLong("GOODS_DETAIL_GOODS_ID",goods.goodsId)
                bundle.putLong("GOODS_DETAIL_STOCK_ID",goods.id)
                startActivity(bundle,GoodsDetailActivity::class.java)
            }
        })
        rcv_arrive_goods.adapter=arriveGoodsAdapter
    }

    // The first loadGoods runs with floor 0 and category 0 because no selection exists yet; each
    // of the two observers later reloads page 1, so up to three page-1 requests go out and only
    // the newest one's reply is observed.
    override fun loadData() {
        mArriveShopListVM.getAreaAndFloor(mMarketId).observe(this,mAreaAndFloorObserver)
        mArriveShopListVM.loadMarketCategoryList().observe(this,mCategoryObserver)
        loadGoods()
    }
    private lateinit var arriveGoodsAdapter: ArriveGoodsAdapter
    // Picks the first area and its first floor; goods are reloaded only when that floor exists. An
    // empty area list leaves both selections null, and an area without floors sets the area but
    // keeps the old floor.
    private  val mAreaAndFloorObserver=object : ResponseObserver<AreaFloor>() {
        override fun value(value: AreaFloor?) {
            value?.run {
                //区域为空，直接返回
                if(this.area.size == 0){
                    return
                }else{
                    selectedArea = this.area[0]

                    selectedArea?.run {
                        if(this.floors.size != 0){
                            selectedFloor = this.floors[0]
                            mPage = 1
                            loadGoods()
                        }else{
                            return
                        }
                    }
                }
            }
        }
    }

    // mCategoryList is the same list object handed to FirstCategoryWindow, so it is cleared and
    // refilled in place. An empty reply clears it but keeps the previous selected category; a null
    // reply changes nothing.
    private  val mCategoryObserver=object : ResponseObserver<List<ArriveShopCategoryInfo>>() {
        override fun value(value: List<ArriveShopCategoryInfo>?) {
            value?.run {
                mCategoryList.clear()
                if (this.size > 0) {
                    mCategoryList.addAll(this)
                    //默认选中第一个分类
                    mSelectedCategoryInfo = this[0]
                    mPage = 1
                    loadGoods()

                }
            }
        }
    }

    private val goodsObserver:OriginResponseObserver<List<GoodsInfo>> =
        object : OriginResponseObserver<List<GoodsInfo>>() {
            override fun value(value: BaseResponse<List<GoodsInfo>>) {
                // mTotal is updated before the result is checked, so even an empty or null result
                // changes the load-more limit.
                mTotal = value.page
                    val list = value.result
                    list?.run {
                        // An empty result for page 1 switches to the EMPTY state. A null result
                        // changes nothing.
                        if (this.size == 0 && mPage == 1) {
                            //当没有商品数据时
                            msv_arrive_goods.viewState =MultiStateView.ViewState.EMPTY
                        } else {
                            //有商品数据时
                            msv_arrive_goods.viewState=MultiStateView.ViewState.CONTENT
                            // Page 1 replaces all rows; any later page is appended after the
                            // existing ones.
                            if (mPage == 1) {
                                arriveGoodsAdapter.setNewData(this)
                            } else {
                                arriveGoodsAdapter.addData(this)
                            }
                        }

                }
            }

                // Network and server errors show the EMPTY state when page 1 was requested; a
                // later page steps mPage back so the next load-more asks for it again.
                override fun netError(msg: String) {
                    super.netError(msg)
                    if (mPage == 1) msv_arrive_goods.viewState=MultiStateView.ViewState.EMPTY else mPage--
                }

                override fun handleError(code: String, msg: String) {
                    super.handleError(code, msg)
                    if (mPage == 1) msv_arrive_goods.viewState=MultiStateView.ViewState.EMPTY else mPage--
                }

        }

    // Each call makes a new request and attaches goodsObserver to the LiveData it returns; a
    // request for page 1 first detaches it from the previous one, so a late reply to an earlier
    // request is dropped. A missing floor or category is sent as 0.
    private var goodsLiveData: LiveData<BaseResponse<List<GoodsInfo>>>? = null
    fun loadGoods(){
        if (mPage == 1) goodsLiveData?.removeObserver(goodsObserver)
        goodsLiveData = mArriveShopListVM.loadArriveShopGoodsList(
            mMarketId,
            selectedFloor?.floorId ?: 0,
            mSelectedCategoryInfo?.id ?: 0,
            mSelectedOtherInfo.id,
            mPage).apply { observe(this@ArriveShopListActivity, goodsObserver) }

    }
    // Clicks arrive through ClickProxy. Each tab first dismisses the other two popups so at most
    // one is open; tapping the open tab again closes it inside its show function. Tapping the dim
    // layer dismisses whichever popup is showing.
    override fun onClickEvent(v: View) {
        when(v.id){
            R.id.header_left ->{
                finish()
            }
            R.id.lltab1 ->{
                //点击了区域楼层
                if (mCategoryWindow?.isShowing == true) mCategoryWindow?.dismiss()
                if (mOtherWindow?.isShowing == true) mOtherWindow?.dismiss()
                showAreaFloorWindow()
            }
            R.id.lltab2 ->{
                if (mAreaFloorWindow?.isShowing == true) mAreaFloorWindow?.dismiss()
                if (mOtherWindow?.isShowing == true) mOtherWindow?.dismiss()
                showCategoryWindow()
            }
            R.id.lltab3 ->{
                if (mAreaFloorWindow?.isShowing == true) mAreaFloorWindow?.dismiss()
                if (mCategoryWindow?.isShowing == true) mCategoryWindow?.dismiss()
                showOtherWindow()
            }
            R.id.dim_view ->{
                if (mAreaFloorWindow?.isShowing == true) mAreaFloorWindow?.dismiss()
                if (mCategoryWindow?.isShowing == true) mCategoryWindow?.dismiss()
                if (mOtherWindow?.isShowing == true) mOtherWindow?.dismiss()
            }
        }
    }

    /**
     * 区域楼层弹窗
     */
    private var mAreaFloorWindow : AreaFloorWindow?=null
    // Toggles: a showing window is dismissed and nothing else happens. Otherwise a fresh window is
    // built every time, seeded with the current area and floor so it can mark them.
    private fun showAreaFloorWindow() {
        if (mAreaFloorWindow?.isShowing == true) {
            mAreaFloorWindow?.dismiss()
            return
        }

        mAreaFloorWindow=AreaFloorWindow(this, mMarketId, selectedArea, selectedFloor)

        mAreaFloorWindow?.run {
            this.animationStyle=R.style.AnimDownFilter
            this.setOnSelectedListener(object :AreaFloorWindow.OnSelectedListener{
                override fun onSelected(
                    area: Area?,
                    floor: Floor?
                ) {
                    // Both selections are stored even when floor is null; the tab label is only
                    // changed for a non-null floor, and loadGoods then sends floor 0.
                    selectedArea = area
                    selectedFloor = floor
                    floor?.run{
                        // The Long color literal is converted to an ARGB Int for setTextColor.
                        findViewById<TextView>(R.id.tv_tab1).setTextColor(0xFFFF2D51.toInt())
                        findViewById<TextView>(R.id.tv_tab1).text = floor?.floorName
                        findViewById<ImageView>(R.id.tv_down1).setImageResource(R.drawable.zhankai_xiajixuanzhong)
                    }

                    // autoRefresh goes through onRefresh, so the new filter is applied by a page-1
                    // load and the list is replaced.
                    smartRefreshLayout?.autoRefresh()
                }

            })
            // Hiding the dim layer here covers every way the popup closes: tab tap, dim tap or
            // outside dismissal.
            this.setOnDismissListener(PopupWindow.OnDismissListener {
                dim_view.setVisibilityWithAlphaAnim(View.GONE)
            })
            //显示遮罩层
            dim_view.setVisibilityWithAlphaAnim(DimView.VISIBLE)
            //showAsDropDown pw和锚点布局对齐，对齐方式默认为左对齐
            this.showAsDropDown(lltab1)


        }
    }


    /**
     * 分类弹窗
     */
    private var mCategoryWindow : FirstCategoryWindow?=null
    // Same toggle pattern; the window gets mCategoryList, which is still empty if the category
    // reply has not arrived.
    private fun showCategoryWindow() {
        if (mCategoryWindow?.isShowing == true) {
            mCategoryWindow?.dismiss()
            return
        }
        mCategoryWindow = FirstCategoryWindow(
            this@ArriveShopListActivity,mCategoryList
        )

        mCategoryWindow?.run {
            this.animationStyle=R.style.AnimDownFilter
            this.setOnMenuClickListener { categoryInfo, position ->
                mSelectedCategoryInfo = categoryInfo
                mSelectedCategoryInfo?.run {
                    findViewById<TextView>(R.id.tv_tab2).setTextColor(0xFFFF2D51.toInt())
                    findViewById<TextView>(R.id.tv_tab2).text = this.name
                    findViewById<ImageView>(R.id.tv_down2).setImageResource(R.drawable.zhankai_xiajixuanzhong)
                }

                smartRefreshLayout?.autoRefresh()
            }

            this.setOnDismissListener(PopupWindow.OnDismissListener {
                dim_view.setVisibilityWithAlphaAnim(View.GONE)
            })
            //显示遮罩层
            dim_view.setVisibilityWithAlphaAnim(DimView.VISIBLE)
            //showAsDropDown pw和锚点布局对齐，对齐方式默认为左对齐
            this.showAsDropDown(lltab2)


        }
    }

    /**
     * 其他弹窗
     */
    private var mOtherWindow : OtherWindow?=null
    // Same toggle pattern; the window gets the current option, which starts as id 0 and whose id
    // is sent as the filter value in loadGoods.
    private fun showOtherWindow() {
        if (mOtherWindow?.isShowing == true) {
            mOtherWindow?.dismiss()
            return
        }
        mOtherWindow = OtherWindow(
            this@ArriveShopListActivity,mSelectedOtherInfo
        )
        mOtherWindow?.run {
            this.animationStyle=R.style.AnimDownFilter
            this.setOnSelectedListener(object:OtherWindow.OnSelectedListener{
                override fun onSelected(
                    info: CouponFilterInfo
                ) {
                    // Unlike the other two tabs, the label is updated unconditionally because info
                    // is non-null.
                    mSelectedOtherInfo = info
                    findViewById<TextView>(R.id.tv_tab3).setTextColor(0xFFFF2D51.toInt())
                    findViewById<TextView>(R.id.tv_tab3).text = mSelectedOtherInfo.name
                    findViewById<ImageView>(R.id.tv_down3).setImageResource(R.drawable.zhankai_xiajixuanzhong)
                    // Reloads page 1 through onRefresh with the new option id.
                    smartRefreshLayout?.autoRefresh()
                }

            })
            this.setOnDismissListener(PopupWindow.OnDismissListener {
                dim_view.setVisibilityWithAlphaAnim(View.GONE)
            })
            //显示遮罩层
            dim_view.setVisibilityWithAlphaAnim(DimView.VISIBLE)
            //showAsDropDown pw和锚点布局对齐，对齐方式默认为左对齐
            this.showAsDropDown(lltab3)


        }
    }
}
