/*
 * Shows a two-column, paged grid of points goods, chosen by the typeId extra, under a category
 * drop-down and a sort drop-down. Clicks on the filter rows, the category callback dis and the
 * sort callback onTextChosen reset offsetPage to 1 and call loadData, which picks a request by
 * typeId and sends its result to hotbserver. hotbserver stores the page count that onLoadMore
 * checks, sets the empty or content state, and replaces or extends the adapter's list. Its
 * onCompleted clears loadingMore so the next pull-up can load. Both drop-downs share the dim_view
 * overlay, which shows while either is open and closes them when tapped.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.SpecialAdapter
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.Record
import com.sylevan.yhmalls.module_mine.points.imp.DisImp
import com.sylevan.yhmalls.module_mine.points.imp.StringImp
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.sylevan.yhmalls.module_mine.points.widget.SingleGridListWindow
import com.sylevan.yhmalls.module_mine.points.widget.SmartSortListWidow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/mine/PointSpecialActivity")
class PointSpecialActivity : BaseActivity(), DisImp, StringImp {
    private lateinit var title: String
    /**
     * Selects the request in loadData: 1 loads the located page list, 4 loads gift goods for
     * businessId, and 2 or 3 only show the empty state. initView overwrites it from the extras,
     * where a missing value gives 0, and loadData then does nothing.
     */
    private var typeId = 1
    /**
     * One-based page sent with each request. When it is 1, hotbserver replaces the list instead of
     * appending to it.
     */
    private var offsetPage = 1
    /**
     * Set when a load-more request starts and cleared in hotbserver.onCompleted, so a second
     * pull-up before the reply does not advance offsetPage again.
     */
    private var loadingMore = false
    /**
     * Category id set by dis and passed to getPage. Pull-to-refresh sets it back to empty.
     */
    private var firstTypeId = ""
    private lateinit var hotAdapter: SpecialAdapter
    /**
     * Page count from the latest reply. It stays 0 until a reply arrives, so any load-more before
     * then reports no more data.
     */
    private var mTotalPage = 0
    /**
     * Sort code passed to getPage. onTextChosen sets it from 0 to 4, and pull-to-refresh resets it
     * to 1.
     */
    private var sortType: Int = 1
    private var pointVm: PointVm = PointVm()
    private var orderByField: String = "sellCount 1"
    /**
     * Flipped on each ll_hot click to switch that row's icon.
     */
    private var orderByFieldFlag: Boolean = true
    /**
     * Flipped by both ll_point_s and ll_km clicks, so the two rows share one toggle state.
     */
    private var minPointFlag: Boolean = true
    private var businessId: String = ""
    /**
     * Public so AllGoodsTypeObserver can fill and show it. It is built with the application
     * context when the activity object is created.
     */
    var goodsTypeWindow: SingleGridListWindow? = SingleGridListWindow(BaseApplication.instance)

    private var sortWindow: SmartSortListWidow? = SmartSortListWidow(BaseApplication.instance)
    override fun contentViewId(): Int = R.layout.activity_point_goods_detaile

    override fun initView(savedInstanceState: Bundle?) {
        // Sort labels given to sortWindow at the end of initView. Their order matches the sortType
        // codes in onTextChosen, so the third label, "附近优先", maps to 2.
        list.add("智能排序")
        list.add("人气优先")
        list.add("附近优先")
        list.add("最低积分")
        list.add("最高积分")
        findViewById<LinearLayout>(R.id.ll_all).setOnClickListener(ClickProxy(this@PointSpecialActivity))
        findViewById<LinearLayout>(R.id.ll_zn).setOnClickListener(ClickProxy(this@PointSpecialActivity))
        findViewById<LinearLayout>(R.id.ll_hot).setOnClickListener(ClickProxy(this@PointSpecialActivity))
        findViewById<LinearLayout>(R.id.ll_point_s).setOnClickListener(ClickProxy(this@PointSpecialActivity))
        findViewById<LinearLayout>(R.id.ll_km).setOnClickListener(ClickProxy(this@PointSpecialActivity))
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this@PointSpecialActivity))
        findViewById<DimView>(R.id.dim_view).setOnClickListener(this)
        val bundle = intent.extras
        // If the title is missing, toString turns the null into the text "null", which matches no
        // case of the when below.
        title = bundle?.getString("title").toString()
        // The !! makes extras a precondition: if the activity is started without them, it throws
        // here.
        typeId = bundle?.getInt("typeId", 0)!!
        businessId = bundle?.getString("businessId", "")!!
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<RecyclerView?>(R.id.rcv_point_lot).layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: with mTotalPage 3 and offsetPage 3, the footer reports no more
                    // data. With offsetPage 2, the page becomes 3 and is requested, unless an
                    // earlier load-more is still pending.
                    if (offsetPage >= mTotalPage) {
                        findViewById<SmartRefreshLayout>(R.id.refresh)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        if (!loadingMore) {
                            loadingMore = true
                            offsetPage++
                            loadData()
                        }
                        // The footer is closed at once, not when the reply arrives. Only
                        // loadingMore stops a second request from being sent.
                        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Clears the category filter and returns to page 1 with sortType 1, so
                    // hotbserver replaces the list.
                    firstTypeId = ""
                    offsetPage = 1
                    sortType = 1
                    loadData()
                    findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                }
            })
        hotAdapter = SpecialAdapter(null)
        // Opens the detail screen with the record's id, type and pay type as strings. The type is
        // sent under two keys.
        hotAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
            val product: Record = adapter.getItem(i) as Record
            val mBundle = Bundle()
            mBundle.putString("detail_id",  product.id.toString() + "")
            mBundle.putString("product_type", product.type.toString() + "")
            mBundle.putString("point_pay_type", product.payType.toString() + "")
            mBundle.putString("point_type", product.type.toString() + "")
            startActivity(mBundle, PointProductDetaileActivity::class.java)
        }
        findViewById<RecyclerView?>(R.id.rcv_point_lot).adapter = hotAdapter
        // Hides one of the two filter bars depending on the title passed in. Any other title keeps
        // both bars.
        when (title) {
            "实用好物" -> findViewById<LinearLayout>(R.id.fl_title2).visibility = View.GONE
            "权益兑换" -> findViewById<LinearLayout>(R.id.fl_title1).visibility = View.GONE
            "兑优惠券" -> findViewById<LinearLayout>(R.id.fl_title1).visibility = View.GONE
        }
        // Makes this activity the sort window's StringImp and gives it the five labels.
        sortWindow!!.setStringImp(this)
        sortWindow!!.setData(list)
    }

    override fun loadData() {
        if (typeId ==1){
            // Needs a stored box location, because the !! throws if getBoxLocation returns null.
            // Each request asks for 10 items.
            var boxLocation = BaseApplication.getBoxLocation()
            pointVm.getPage(boxLocation!!.latitude,boxLocation.longitude,firstTypeId,sortType,offsetPage,10).observe(this, hotbserver)
        }else if (typeId ==2){
            findViewById<MultiStateView?>(R.id.msv_point_goods).viewState = MultiStateView.ViewState.EMPTY
        }else if (typeId ==3){
            findViewById<MultiStateView?>(R.id.msv_point_goods).viewState = MultiStateView.ViewState.EMPTY
        }else if (typeId ==4){
            // The gift-goods view has no filter bars, so both are hidden on every load.
            findViewById<LinearLayout>(R.id.fl_title1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.fl_title2).visibility = View.GONE
            pointVm.getIntegralGiftGoods(businessId,"",offsetPage,10).observe(this,
             hotbserver
            )
        }
    }

    // The first page replaces the list, later pages are appended
    private var hotbserver = object : ResponseObserver<HotBean>() {
        override fun value(value: HotBean?) {
            value?.let {
                val hotList: List<Record>? = it.records
                // A null records list leaves the page count, the view state and the adapter
                // unchanged.
                if (hotList != null) {
                    // Stored before the empty check, so onLoadMore always sees the page count of
                    // the newest reply.
                    this@PointSpecialActivity.mTotalPage = it.pages
                    if (hotList.isEmpty()) {
                        findViewById<MultiStateView?>(R.id.msv_point_goods).viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        findViewById<MultiStateView?>(R.id.msv_point_goods).viewState = MultiStateView.ViewState.CONTENT
                    }
                    if (offsetPage == 1) {
                        hotAdapter!!.setNewData(hotList)
                    } else {
                        hotAdapter!!.addData(hotList)
                    }
                }
            }
        }

        override fun failed() {
            // Undoes the increment made in onLoadMore, so the same page is requested next time.
            // Page 1 is never lowered.
            if (offsetPage > 1) offsetPage--
        }

        override fun onCompleted() {
            this@PointSpecialActivity.loadingMore = false
            closeLoading()
            // This closes the loading indicator opened in dis and onTextChosen, on success and on
            // failure alike.
            super.onCompleted()
        }


    }

    /**
     * Handles the clicks routed through ClickProxy in initView, plus the dim overlay's click.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            // Closes the sort window first so that only one drop-down is open. The category list
            // is requested on every click, and AllGoodsTypeObserver opens its window when the list
            // arrives.
            R.id.ll_all ->  {
                if (sortWindow != null && sortWindow!!.isShowing){
                    sortWindow!!.dismiss()
                }
                pointVm.getIntegralWithOtherList().observe(this, goodsTypeObserver)
                findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#FF0000"))
                findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#333333"))
            }
            // Each click switches the row's icon, flips its flag, and reloads from page 1.
            R.id.ll_hot -> {
                offsetPage = 1
                if (orderByFieldFlag) {
                    findViewById<ImageView>(R.id.iv_hot).setBackgroundResource(R.drawable.three_jifen_icon3)
                    orderByField = "sellCount 1"
                    orderByFieldFlag = false
                    loadData()
                } else {
                    findViewById<ImageView>(R.id.iv_hot).setBackgroundResource(R.drawable.three_jifen_icon4)
                    orderByField = "sellCount 2"
                    orderByFieldFlag = true
                    loadData()
                }
            }
            R.id.ll_point_s -> {
                offsetPage = 1
                if (minPointFlag) {
                    findViewById<ImageView>(R.id.iv_point_s)
                        .setBackgroundResource(R.drawable.three_jifen_icon3)
                    orderByField = "minPoint 1"
                    minPointFlag = false
                    loadData()
                } else {
                    findViewById<ImageView>(R.id.iv_point_s)
                        .setBackgroundResource(R.drawable.three_jifen_icon4)
                    orderByField = "minPoint 2"
                    minPointFlag = true
                    loadData()
                }
            }
            R.id.ll_km -> {
                offsetPage = 1
                if (minPointFlag) {
                    findViewById<ImageView>(R.id.iv_km)
                        .setBackgroundResource(R.drawable.three_jifen_icon3)
                    orderByField = "minPoint 1"
                    minPointFlag = false
                    loadData()
                } else {
                    findViewById<ImageView>(R.id.iv_km)
                        .setBackgroundResource(R.drawable.three_jifen_icon4)
                    orderByField = "minPoint 2"
                    minPointFlag = true
                    loadData()
                }
            }
            R.id.header_left -> finish()
            R.id.ll_zn -> {
                // Closes the category window before the sort window opens, mirroring the ll_all
                // branch.
                if (goodsTypeWindow != null && goodsTypeWindow!!.isShowing) {
                    goodsTypeWindow!!.dismiss()
                }
                // If the sort window is already open, the branch returns early and the tab colours
                // are left unchanged.
                if (sortWindow != null && sortWindow!!.isShowing) {
                    return
                } else if (sortWindow != null) {
                    sortWindow!!.animationStyle = R.style.AnimDownFilter
                    sortWindow!!.setOnDismissListener(PopupWindow.OnDismissListener { findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE) })
                    findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
                    sortWindow!!.showAsDropDown(findViewById(R.id.ll_zn))
                }
                findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#FF0000"))
            }
            // Dismissing either window runs its dismiss listener, which fades the overlay out.
            R.id.dim_view -> {
                if (goodsTypeWindow != null && goodsTypeWindow!!.isShowing) {
                    goodsTypeWindow!!.dismiss()
                }
                if (sortWindow!=null&&sortWindow!!.isShowing){
                    sortWindow!!.dismiss()
                }
            }
        }
    }

    /**
     * Filled in initView. As a property initializer, it already exists when initView runs.
     */
    var list = ArrayList<String>()
    /**
     * Picking a category starts again from page 1 with that id. The sort order set in onTextChosen
     * stays in force.
     */
    override fun dis(s: String, id: String) {
        showLoading("加载中。。")
        offsetPage = 1
        // The id becomes firstTypeId, which getPage sends with the request.
        firstTypeId = id.toString()
        findViewById<TextView>(R.id.tv_tab1).text = s
        loadData()
    }

    /**
     * Maps a sort label to its sortType code and reloads from page 1. A label not listed keeps the
     * previous sortType but still triggers a reload.
     */
    override fun onTextChosen(s: String) {
        showLoading("加载中。。")
        findViewById<TextView?>(R.id.tv_tab2).text = s
        offsetPage = 1
        when (s) {
            "智能排序" -> {
                sortType = 0
                orderByField = ""
            }
            "人气优先" -> {
                sortType = 1
                orderByField = "sellCount 1"
            }
            "最低积分" -> {
                sortType = 3
                orderByField = "minPoint 1"
            }
            "附近优先" -> {
                sortType = 2
                orderByField = ""
            }
            "最高积分" -> {
                sortType = 4
                orderByField = "minPoint 2"
            }
        }
        loadData()
    }
    /**
     * Created during construction with this activity, after every property above it. It is used
     * only when an ll_all click requests the category list.
     */
    private var goodsTypeObserver = AllGoodsTypeObserver(this)

}
