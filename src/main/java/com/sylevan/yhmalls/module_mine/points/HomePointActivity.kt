/*
 * Shows a points-mall home screen with a banner, the user's avatar and points total, and a
 * two-column, paged grid of goods loaded through PointVm.loadGetPage. The query is built from
 * shared mutable fields: the category id, sort type, page number and two toggle flags.
 * loadDataMoer sends that query, and indexObserver replaces the grid on page 1 or appends later
 * pages, storing the page count that load-more checks. Sort taps, a category picked in the dialog
 * through dis, and pull-to-refresh each reset the page to 1 before loading. onResume restarts the
 * banner and reloads user info, and onPause stops the banner.
 */
package com.sylevan.yhmalls.module_mine.points

import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM
import com.sylevan.yhmalls.module_mine.points.activitys.PointDetailedActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PointProductDetaileActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PointRuleActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PointSpecialActivity
import com.sylevan.yhmalls.module_mine.points.activitys.SearchTopActivity
import com.sylevan.yhmalls.module_mine.points.adapter.SpecialAdapter
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.Record
import com.sylevan.yhmalls.module_mine.points.imp.DisImp
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.sylevan.yhmalls.module_mine.points.widget.PointHomeDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_home_point.*

import java.io.Serializable

class HomePointActivity : BaseActivity(),DisImp {
    /**
     * Page count from the latest grid response. It starts at 0, so a load-more before any response
     * reports no more data, because 1 >= 0.
     */
    private var mTotalPage: Int = 0
    //商品List
    private lateinit var baoKAdapter: SpecialAdapter
    //排序方式
    private var sortType: Int = 0
    //当前页码
    private var offsetPage:Int=1
    /**
     * When true, the next ll_top tap selects sortType 1; when false, it selects 0.
     */
    private var orderByFieldFlag:Boolean=true
    /**
     * When true, the next ll_point tap selects sortType 2; when false, it selects 3.
     */
    private var minPointFlag:Boolean=true
    //筛选条件
    private var firstTypeId:String=""
    private val pointVm: PointVm = PointVm()
    val mineVM = MineVM()
    override fun contentViewId(): Int {
        return com.sylevan.yhmalls.module_mine.R.layout.activity_home_point
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Each listener wraps this activity in ClickProxy, so taps arrive in onClickEvent, which
        // dispatches on the view id.
        tv_change.setOnClickListener(ClickProxy(this))
        tv_discount.setOnClickListener(ClickProxy(this))
        tv_arrive_shop.setOnClickListener(ClickProxy(this))
        iv_search_back.setOnClickListener(ClickProxy(this))
        tv_search_text.setOnClickListener(ClickProxy(this))
        ll_search_goods.setOnClickListener(ClickProxy(this))
        ll_all.setOnClickListener(ClickProxy(this))
        ll_top.setOnClickListener(ClickProxy(this))
        ll_point.setOnClickListener(ClickProxy(this))
        tv_point_rule.setOnClickListener(ClickProxy(this))
        // The banner follows this lifecycle, and onResume/onPause also start and stop it
        // explicitly.
        vp_point_home_pager.addBannerLifecycleObserver(this)
        et_search_goods.setText("请输入商品名称")
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh resets the category, both sort toggles, their icons and the page
                // before reloading page 1.
                firstTypeId=""
                tv_all.text = "全部"
                sortType=0
                orderByFieldFlag=true
                minPointFlag=true
                iv_top.setBackgroundResource(0)
                iv_point.setBackgroundResource(0)
                offsetPage=1
                // loadData is empty, so only loadDataMoer actually fetches.
                loadData()
                loadDataMoer()
                // Ends the indicator at once instead of waiting for the response; indexObserver
                // calls it again for page 1.
                smartRefreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pages = 3, offsetPage 3 stops here, while offsetPage 1 becomes 2 and
                // requests page 2.
                if( offsetPage >= mTotalPage){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    // The page is advanced before the request, and failed() steps it back if the
                    // request fails.
                    offsetPage++
                    loadDataMoer()
                }
            }

        })
        rcv_point_baok.layoutManager = GridLayoutManager(BaseApplication.instance, 2, GridLayoutManager.VERTICAL, false)
        // Starts empty; indexObserver fills it.
        baoKAdapter = SpecialAdapter(null)
        rcv_point_baok.adapter = baoKAdapter
        //商品item监听
        baoKAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val record = adapter.getItem(position) as Record
            val bundle = Bundle().apply {
                putString("detail_id", record.id.toString())
                putString("point_pay_type",record.payType.toString())
                putString("point_type",record.type.toString())
            }
            startActivity(bundle,PointProductDetaileActivity::class.java)
        }

        // The first load fetches page 1 with sortType 0 and no category.
        loadDataMoer()
    }

    override fun loadData() {
    }
    /**
     * One observer instance serves every grid request, so paging decisions read the current
     * offsetPage when the response arrives.
     */
    private val indexObserver: ResponseObserver<HotBean> = object : ResponseObserver<HotBean>() {
        override fun onCompleted() {
            // Clears the loading dialog from sort and category taps, and ends any load-more
            // indicator whatever the outcome.
            closeLoading()
            smartRefreshLayout.finishLoadMore()
            super.onCompleted()
        }

        override fun value(value: HotBean?) {
            value?.run {
                val list = this.records
                // If records is null, neither the grid nor mTotalPage changes.
                list?.let {
                    mTotalPage = value.pages
                    // Page 1 replaces the list, for example after a sort change, and any later
                    // page is appended.
                    if (offsetPage == 1) {
                        baoKAdapter.setNewData(it)
                        smartRefreshLayout.finishRefresh()
                    } else {
                        baoKAdapter.addData(it)
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }

        override fun failed() {
            // This rollback lets the next load-more retry the same page, so a failed page 3 leaves
            // offsetPage at 2. Page 1 is never decremented.
            if (offsetPage > 1) offsetPage--
        }
    }
    fun loadDataMoer() {
        // The box location from BaseApplication supplies the coordinates. The page size is fixed
        // at 10, and the final argument is an empty string.
        val boxLocation = BaseApplication.getBoxLocation()
        pointVm.loadGetPage(boxLocation.latitude,boxLocation.longitude,firstTypeId,sortType,offsetPage,10,"").observe(this,indexObserver)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.iv_search_back -> finish()
            R.id.tv_search_text -> startActivity(PointRuleActivity::class.java)
            R.id.tv_point_rule -> startActivity(PointDetailedActivity::class.java)
            R.id.ll_search_goods ->
                startActivity(SearchTopActivity::class.java)
            //实用好物
            R.id.tv_arrive_shop ->{
                // PointSpecialActivity receives a title and a typeId: 1 here, 2 for coupons and 3
                // for benefit exchange.
                val bundle= Bundle().apply {
                    putString("title","实用好物")
                    putInt("typeId",1)
                }
                startActivity(bundle,PointSpecialActivity::class.java)
            }
            //兑优惠券
            R.id.tv_discount ->{
                val bundle= Bundle().apply {
                    putString("title","兑优惠券")
                    putInt("typeId",2)
                }
                startActivity(bundle,PointSpecialActivity::class.java)
            }
            //权益兑换
            R.id.tv_change ->{
                val bundle= Bundle().apply {
                    putString("title","权益兑换")
                    putInt("typeId",3)
                }
                startActivity(bundle, PointSpecialActivity::class.java)
            }
            R.id.ll_all -> {
                // Registers this activity as the dialog's DisImp callback, then fetches the
                // category list; typeOBerve opens the dialog once the list arrives.
                pointHomeDialog.setDis(this)
                pointVm.getIntegralWithOtherList().observe(this,typeOBerve)
            }
            R.id.ll_top -> {
                showLoading("加载中。。")
                // Resetting to page 1 makes indexObserver replace the grid instead of appending.
                offsetPage=1
                // The first tap selects sortType 1 and icon3, the second selects 0 and icon4, and
                // taps keep alternating.
                if (orderByFieldFlag){
                   iv_top.setBackgroundResource(R.drawable.three_jifen_icon3)
                    sortType=1
                    orderByFieldFlag=false
                    loadDataMoer()
                   }else{
                    iv_top.setBackgroundResource(R.drawable.three_jifen_icon4)
                    sortType=0
                    orderByFieldFlag=true
                    loadDataMoer()
                   }
            }
            R.id.ll_point -> {
                showLoading("加载中。。")
                offsetPage=1
                // This toggle alternates the same way: sortType 2 with icon3, then 3 with icon4.
                if (minPointFlag){
                    iv_point.setBackgroundResource(R.drawable.three_jifen_icon3)
                    sortType=2
                    minPointFlag=false
                    loadDataMoer()
                }else{
                    iv_point.setBackgroundResource(R.drawable.three_jifen_icon4)
                    sortType=3
                    minPointFlag=true
                    loadDataMoer()
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        //轮询图
        vp_point_home_pager.start()
        // User info is reloaded on every resume so the points total stays current.
        mineVM.loadUserInfo().observe(this, userInfoObserver)
    }
    override fun onPause() {
        super.onPause()
        vp_point_home_pager.stop()
    }
    /**
     * A single dialog instance is reused, and its arguments are replaced before each show.
     */
    private val pointHomeDialog = PointHomeDialog()
    private val userInfoObserver: ResponseObserver<UserInfo> = object : ResponseObserver<UserInfo>() {

        override fun value(value: UserInfo?) {
            value?.let {
                //设置头像
                ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance, it.headerImg, civ_user_icon)
                tv_point_numb.text = "积分 ${it.scoreSum}"

            }
        }
    }
    private val typeOBerve = object : ResponseObserver<List<AllGoodsTypeBean>>() {
        override fun value(value: List<AllGoodsTypeBean>?) {
            // Collapses the app bar first, then passes the category list as a Serializable under
            // the "point_home" key.
            menuTop()
            val bundle = Bundle().apply {
                putSerializable("point_home", value as Serializable)
            }
            pointHomeDialog.arguments=bundle
            pointHomeDialog.show(this@HomePointActivity.supportFragmentManager, "point_home")
        }

    }

    /**
     * Called by the dialog with the chosen category's display name and id, after which the grid
     * reloads from page 1.
     */
    override fun dis(s: String, id:String) {
        showLoading("加载中。。")
        //名称
        tv_all.setText(s)
        //分类id
        this.firstTypeId=id
        offsetPage=1
        loadDataMoer()
    }

    fun menuTop(){
        // Posting defers the work until the view is laid out.
        nestedScrollView.post(object : Runnable {
            override fun run() {
                // The cast requires app_barlayout to carry an AppBarLayout.Behavior. Resetting its
                // offset to 0 and then collapsing without animation leaves the bar fully
                // collapsed.
                val layoutParams = app_barlayout.layoutParams as CoordinatorLayout.LayoutParams
                var behavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior as CoordinatorLayout.Behavior<View>
                (behavior as AppBarLayout.Behavior).setTopAndBottomOffset(0)
                app_barlayout.setExpanded(false, false)
            }
        })
    }
}
