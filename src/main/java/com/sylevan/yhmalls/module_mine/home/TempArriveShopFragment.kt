/*
 * Runs a points-mall home screen with a banner pager, a two-column paged product grid, sort
 * toggles, a category drop-down and the logged-in user's summary. Every product query goes through
 * loadDataMoer, which reads firstTypeId, sortType and offsetPage. Refresh, sort taps and category
 * picks reset offsetPage to 1 before calling it, and load-more increments it. indexObserver
 * replaces the grid when offsetPage is 1 and appends otherwise, and it stores the page count in
 * mTotalPage so load-more knows when to stop. The category window reports picks back through dis,
 * the DisImp method.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.activitys.PointDetailedActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PointProductDetaileActivity
import com.sylevan.yhmalls.module_mine.points.activitys.PointSpecialActivity
import com.sylevan.yhmalls.module_mine.points.activitys.SearchTopActivity
import com.sylevan.yhmalls.module_mine.points.adapter.MyBannerAdapter
import com.sylevan.yhmalls.module_mine.points.adapter.SpecialAdapter
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean
import com.sylevan.yhmalls.module_mine.points.bean.BannersBean
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.Record
import com.sylevan.yhmalls.module_mine.points.imp.DisImp
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.sylevan.yhmalls.module_mine.points.widget.SingleGridListWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_home_point.*

class TempArriveShopFragment : BaseFragment(),DisImp {
    // Page count from the last product reply. It stays 0 until the first reply, so a load-more
    // before then (offsetPage 1 >= 0) ends with no-more-data.
    private var mTotalPage = 0
    // Sort code sent to loadGetPage. The ll_top toggle sets it to 0 or 1, the ll_point toggle sets
    // it to 2 or 3, and refresh resets it to 0.
    private var sortType = 0
    // 1-based grid page. Every action that reloads from scratch sets it back to 1.
    private var offsetPage =1
    // ll_top toggle state: when true, the next tap sets sortType 1; when false, it sets 0.
    private var orderByFieldFlag = true
    // ll_point toggle state: when true, the next tap sets sortType 2; when false, it sets 3.
    private var minPointFlag = true
    // Assigned in initViews before any listener or observer that uses it is registered.
    private lateinit var baoKAdapter: SpecialAdapter
    // Category filter for the grid. It is empty at start and after a refresh.
    private var firstTypeId = ""
    // Initial tv_all label, captured in initViews so refresh can restore it after dis has
    // overwritten it.
    private var allTypeText: CharSequence = ""

    private val pointVm = PointVm()
    // Category drop-down. typeOBerve passes this fragment to it as DisImp, so selections come back
    // through dis.
    internal val goodsTypeWindow = SingleGridListWindow(BaseApplication.instance)
    override fun setViewId(): Int {
        return R.layout.activity_home_point
    }

    // Wires the header clicks through ClickProxy, while dim_view gets the fragment itself as its
    // listener. It ends by requesting page 1 of the grid; banners come from loadData.
    override fun initViews(view: View, savedInstanceState: Bundle?) {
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
        vp_point_home_pager.addBannerLifecycleObserver(this)
        dim_view.setOnClickListener(this)

        allTypeText = tv_all.text
        iv_search_back.visibility = View.INVISIBLE
        et_search_goods.text = ("请输入商品名称")
        //刷新设置
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Stops at the last page: with pages = 3, once page 3 has loaded offsetPage is 3,
                // so the next swipe shows no-more-data instead of asking for page 4.
                if(offsetPage >=mTotalPage){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    return
                }
                // Advanced before the request so loadDataMoer asks for the next page;
                // indexObserver.failed rolls it back if the request fails.
                offsetPage+=1
                loadDataMoer()
                smartRefreshLayout.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Puts category, sort, both toggles and their icons back to the start state, so
                // the reloaded page 1 matches what the header shows.
                firstTypeId = ""
                tv_all.text = allTypeText
                sortType = 0
                orderByFieldFlag = true
                minPointFlag = true
                iv_top.setBackgroundResource(0)
                iv_point.setBackgroundResource(0)
                offsetPage=1
                 // Reloads the banners as well as page 1 of the grid.
                 loadData()
                loadDataMoer()
                smartRefreshLayout.finishRefresh()
            }
        })

        rcv_point_baok.apply {
            layoutManager = GridLayoutManager(BaseApplication.instance, 2,RecyclerView.VERTICAL,false)
            baoKAdapter = SpecialAdapter(null)
            adapter = baoKAdapter
        }
        // Sends the record's id, pay type and type to the product detail screen as strings.
        baoKAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as Record
            val bundle = Bundle()
            bundle.putString("detail_id",data.id.toString())
            bundle.putString("point_pay_type",data.payType.toString())
            bundle.putString("point_type",data.type.toString())
            startActivity(bundle,PointProductDetaileActivity::class.java)
        }
        loadDataMoer()
    }
    // Fetches banners and, when the list is non-null, installs a fresh MyBannerAdapter. A banner
    // tap opens its url through the web page route only when the url is non-empty.
    override fun loadData() {
        pointVm.getAlmightyList("","600","300").observe(this,object : ResponseObserver<List<BannersBean>>() {
                override fun value(data: List<BannersBean>?) {
                    data?.let {
                        val adapter = MyBannerAdapter(data)
                        vp_point_home_pager.addBannerLifecycleObserver(this@TempArriveShopFragment).setAdapter(adapter)
                        adapter.setOnBannerListener { data, position ->
                            val bannerBeans = data as BannersBean
                            if (!TextUtils.isEmpty(bannerBeans.url)) {
                                ARouter.getInstance().build("/common/BaseWebActivity")
                                    .withString("WEB_URL", bannerBeans.url)
                                    .navigation()
                            }
                        }
                    }
                }
            })
    }

    fun loadDataMoer() {
        // Uses the location stored in BaseApplication as the query's latitude and longitude, with
        // 10 items per page.
        val boxLocation = BaseApplication.getBoxLocation()
        pointVm.loadGetPage(boxLocation.latitude,boxLocation.longitude,firstTypeId,sortType,
            offsetPage,10,"").observe(this,indexObserver)
    }

     private val indexObserver = object : ResponseObserver<HotBean>() {
        override fun value(data: HotBean?) {
            data?.let {
                // Updated even when records is null, so the load-more limit always follows the
                // latest reply.
                mTotalPage = data.pages
                data.records?.let {
                    // offsetPage is read when the reply arrives, not when the request was sent,
                    // and that value picks replace or append.
                    if (offsetPage == 1){
                        baoKAdapter.setNewData(data.records)
                        smartRefreshLayout.finishRefresh()
                    }else{
                        baoKAdapter.addData(data.records!!)
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }

        override fun failed() {
            // Undoes the onLoadMore increment so the next swipe retries the same page. Page 1 is
            // never decremented.
            if (offsetPage > 1) offsetPage--
        }

         // Closes the loading dialog that the sort and category actions open. It runs after every
         // request, including load-more and refresh, which never open it.
         override fun onCompleted() {
             (activity as BaseActivity).closeLoading()
            super.onCompleted()
         }
    }

    private val typeOBerve = object : ResponseObserver<List<AllGoodsTypeBean>>(){

        // Every ll_all tap refetches the categories, passes them to the window and collapses the
        // app bar through menuTop. If the window is already open it stops there, so the list is
        // updated but the window is not shown twice.
        override fun value(data: List<AllGoodsTypeBean>?) {
            data?.let {
                goodsTypeWindow.setDis(this@TempArriveShopFragment,it)
                menuTop()
                if (goodsTypeWindow.isShowing){
                    return
                }
                goodsTypeWindow.animationStyle = R.style.AnimDownFilter
                // The dim overlay fades out whenever the window closes, including through
                // dismissTypeWindow.
                goodsTypeWindow.setOnDismissListener {
                    dim_view.setVisibilityWithAlphaAnim(View.GONE)
                }
                // The overlay appears before the window drops below ll_all; tapping it goes to
                // dismissTypeWindow.
                dim_view.setVisibilityWithAlphaAnim(View.VISIBLE)
                goodsTypeWindow.showAsDropDown(ll_all)
            }
        }
    }

    // The three entry labels open the same PointSpecialActivity and differ only in title and in
    // typeId 1, 2 or 3.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.tv_arrive_shop -> {
                val bundle = Bundle()
                bundle.putString("title","实用好物")
                bundle.putInt("typeId",1)
                startActivity(bundle,PointSpecialActivity::class.java)
            }
            R.id.tv_discount ->{
                val bundle = Bundle()
                bundle.putString("title","兑优惠券")
                bundle.putInt("typeId",2)
                startActivity(bundle,PointSpecialActivity::class.java)
            }
            R.id.tv_change ->{
                val bundle = Bundle()
                bundle.putString("title","权益兑换")
                bundle.putInt("typeId",3)
                startActivity(bundle,PointSpecialActivity::class.java)
            }
            R.id.tv_point_rule ->{
                startActivity(PointDetailedActivity::class.java)
            }
            R.id.ll_search_goods ->{
                startActivity(SearchTopActivity::class.java)
            }
            R.id.tv_search_text ->{
                ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
            }
            R.id.dim_view ->{
               dismissTypeWindow()
            }
            // Sort taps close the category window, show loading and restart from page 1. Each tap
            // flips between sortType 1 and 0 and swaps iv_top's icon; ll_point below works the
            // same way with 2 and 3.
            R.id.ll_top -> {
                dismissTypeWindow()
                (activity as BaseActivity).showLoading("加载中。。")
                offsetPage=1
                if (orderByFieldFlag){
                    iv_top.setBackgroundResource(R.drawable.three_jifen_icon3)
                    sortType=1
                    orderByFieldFlag = false
                    loadDataMoer()
                }else{
                    iv_top.setBackgroundResource(R.drawable.three_jifen_icon4)
                    sortType=0
                    orderByFieldFlag = true
                    loadDataMoer()
                }
            }
            R.id.ll_point -> {
                dismissTypeWindow()
                (activity as BaseActivity).showLoading("加载中。。")
                offsetPage=1
                if (minPointFlag) {
                    iv_point.setBackgroundResource(R.drawable.three_jifen_icon3)
                    sortType=2
                    minPointFlag = false
                    loadDataMoer()
                }else{
                    iv_point.setBackgroundResource(R.drawable.three_jifen_icon4)
                    sortType=3
                    minPointFlag = true
                    loadDataMoer()
                }
            }
            R.id.ll_all -> {
                // Always refetches the list; typeOBerve opens the window once the data arrives.
                pointVm.getIntegralWithOtherList().observe(this,typeOBerve)
            }
        }
    }

    // Dismisses only when showing. The window's dismiss listener, set in typeOBerve, then fades
    // dim_view out.
    fun dismissTypeWindow() {
        if (goodsTypeWindow.isShowing) {
            goodsTypeWindow.dismiss()
        }
    }

    // Restarts the banner, which onPause stops, and refreshes the user panel each time the
    // fragment resumes. The panel is hidden when no user is logged in.
    override fun onResume() {
        super.onResume()
        vp_point_home_pager.start()
        if (AppUtil.isLogin()){
            rl_point_user_info.visibility = View.VISIBLE
            val userInfo = AppUtil.getUserInfo()
            userInfo?.let {
                ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance, userInfo.headerImg, civ_user_icon)
                tv_point_numb.text = userInfo.scoreSum.toString()
                tv_nickname.text = userInfo.nickName
            }
            // The badge is read 2 seconds later, and the view check skips the update if the
            // fragment's view has been destroyed by then. Counts above 99 show 99, zero hides the
            // badge and other counts show as-is: 150 gives 99 and 7 gives 7.
            tv_count_number.postDelayed({
                    if (view == null) return@postDelayed
                    val msgCount = AppUtil.getMsgCount()
                    when {
                        msgCount.toInt() > 99 -> {
                            tv_count_number.text = "99"
                            tv_count_number!!.visibility = View.VISIBLE
                        }
                        msgCount.toInt() == 0 -> {
                            tv_count_number.visibility = View.GONE
                        }
                        else -> {
                            tv_count_number.text = msgCount.toInt().toString()
                            tv_count_number!!.visibility = View.VISIBLE
                        }
                    }
            }, 2000)
        }else{
            rl_point_user_info.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        vp_point_home_pager.stop()
    }

    // Called by goodsTypeWindow with label s and category id. It shows the label, filters by the
    // id and reloads from page 1, while the current sort is kept.
    override fun dis(s: String, id: String) {
        (activity as BaseActivity).showLoading("加载中。。")
        tv_all.text = s
        firstTypeId = id
        offsetPage=1
        loadDataMoer()
    }

    // Posted to nestedScrollView so it runs after the current layout pass. It sets the
    // AppBarLayout behavior's offset to 0 and collapses the bar without animation.
    fun menuTop() {
      nestedScrollView.post{
            val params = app_barlayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as AppBarLayout.Behavior?
            val topAndBottomOffset = 0 //这里是具体的偏移数值,根据需求进行修改
            behavior!!.topAndBottomOffset = topAndBottomOffset
            app_barlayout.setExpanded(false, false)
        }
    }

}
