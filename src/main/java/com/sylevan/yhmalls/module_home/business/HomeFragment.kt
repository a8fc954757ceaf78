/*
 * Drives the home screen of a shopping app: it loads banners, promoted activities, news flashes,
 * category tabs, weather and the nearest mall through HomeVM, and renders each result in its own
 * ResponseObserver. loadData fires all of these requests together, and the banner, news, near-mall
 * and tab observers keep their results in fields (bannerList, newsList, mSimpleMallInfo,
 * titleList, fragmentList) that later clicks or refreshes read. onResume starts a version check
 * whose update dialog can call serverType, which binds DownloadService. When the download
 * completes, onComplete installs the APK only if the archive's package name and signatures match
 * the installed app. Clicks registered in initViews are dispatched by view id in onClickEvent.
 */
package com.sylevan.yhmalls.module_home.business

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.DynamicTabs
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.SearchType
import com.sylevan.yhmalls.baselib.bean.SimpleMallInfo
import com.sylevan.yhmalls.baselib.bean.TabEntity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpServerType
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.down.DownloadService
import com.sylevan.yhmalls.baselib.util.down.OnProgressListener
import com.sylevan.yhmalls.baselib.widget.NewPersonDialog
import com.sylevan.yhmalls.baselib.widget.UpDataAppDialog
import com.sylevan.yhmalls.baselib.widget.conflict.InterceptAllEventLayout
import com.sylevan.yhmalls.baselib.widget.drag.DragAnimImageView
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.CheckVersionBean
import com.sylevan.yhmalls.module_home.bean.FlashHomePageBean
import com.sylevan.yhmalls.module_home.bean.HomeActivities
import com.sylevan.yhmalls.module_home.bean.HomeRequestActivityBeanTow
import com.sylevan.yhmalls.module_home.business.activities.HomeActivityChildFragment
import com.sylevan.yhmalls.module_home.business.adapter.BannerImageAdapter
import com.sylevan.yhmalls.module_home.business.adapter.ExecActivityAdapter
import com.sylevan.yhmalls.module_home.business.adapter.HomeNewsAdapter
import com.sylevan.yhmalls.module_home.business.adapter.HomeTabAdapter
import com.sylevan.yhmalls.module_home.business.brand.list.BrandListActivity
import com.sylevan.yhmalls.module_home.business.mall.bean.MallMarketBean
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity
import com.sylevan.yhmalls.module_home.business.mall.list.MallListActivity
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.sylevan.yhmalls.module_home.business.news.FastNewsActivity
import com.sylevan.yhmalls.module_home.business.search.HomeSearchActivity
import com.sylevan.yhmalls.module_home.business.shop.main.MainShopActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.transformer.MZScaleInTransformer
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

/*
* 首页
* */
class HomeFragment : BaseFragment(), View.OnClickListener, OnProgressListener,
    ImpServerType {
    /**
     * Backing list for the top banner; handleBannerUI clears and refills it, so it holds only the
     * latest non-empty response.
     */
    private val bannerList = arrayListOf<MarketAlmightyBean>()
    private var bannerImageAdapter: BannerImageAdapter? = null

    //执行活动适配器
    lateinit var execActivityAdapter: ExecActivityAdapter

    //tab
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Tab titles, kept index-aligned with fragmentList; index 0 is always the local tab that
     * initTabs adds.
     */
    private var titleList = mutableListOf<DynamicTabs>()
    /**
     * Tab entities built from titleList in homeTabObserver.
     */
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private var homeTabAdapter: HomeTabAdapter? = null

    /**
     * A single dialog instance that onResume reuses each time it shows the new-user gift prompt.
     */
    val newPersonDialog = NewPersonDialog()

    /**
     * Location read at construction and read again at the start of every loadData; the near-mall
     * request in onResume uses whatever value was last stored here.
     */
    var boxLocation = BaseApplication.getBoxLocation()

    override fun setViewId(): Int =
        R.layout.fragment_home

    /**
     * Wires click targets, the banner, pull-to-refresh and the horizontal activity list; the data
     * itself only arrives later through the observers started in loadData.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Each click target gets a ClickProxy around this fragment, and onClickEvent tells the
        // views apart by id.
        view.findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(ClickProxy(this))
        view.findViewById<ImageView>(R.id.iv_head_ercode).setOnClickListener(ClickProxy(this))
        view.findViewById<ImageView>(R.id.iv_msg).setOnClickListener(ClickProxy(this))
        view.findViewById<LinearLayout>(R.id.ll_mall).setOnClickListener(ClickProxy(this))
        view.findViewById<LinearLayout>(R.id.ll_shops).setOnClickListener(ClickProxy(this))
        view.findViewById<LinearLayout>(R.id.ll_brandspace).setOnClickListener(ClickProxy(this))
        view.findViewById<LinearLayout>(R.id.ll_couonscenter).setOnClickListener(ClickProxy(this))
        view.findViewById<DragAnimImageView>(R.id.drag_view).setOnClickListener(ClickProxy(this))
        view.findViewById<InterceptAllEventLayout>(R.id.llyout_news).setOnClickListener(
            ClickProxy(
                this
            )
        )
        view.findViewById<RelativeLayout>(R.id.rlyout_near_content)
            .setOnClickListener(ClickProxy(this))

        // Registering the fragment as lifecycle observer lets the banner follow this fragment's
        // lifecycle.
        view.findViewById<Banner<MarketAlmightyBean, BannerImageAdapter>>(R.id.home_banner)
            .addBannerLifecycleObserver(this)
        view.findViewById<Banner<MarketAlmightyBean, BannerImageAdapter>>(R.id.home_banner)
            .setIndicator(CircleIndicator(activity))

        // 下拉刷新
        view.findViewById<SmartRefreshLayout>(R.id.home_refresh)
            .setOnRefreshListener(object : OnRefreshListener {
                // Re-issues every home request and closes the refresh indicator at once, without
                // waiting for any response to arrive.
                override fun onRefresh(it: RefreshLayout) {
                    loadData()
                    view.findViewById<SmartRefreshLayout>(R.id.home_refresh).finishRefresh()
                }
            })

        // Starts with no data; execActivityObserver fills it when loadHomeActivities responds.
        execActivityAdapter = ExecActivityAdapter(R.layout.item_exec_activity_layout, null)
        view.findViewById<RecyclerView>(R.id.recyclerview_exec_acti).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        try {
            view.findViewById<RecyclerView>(R.id.recyclerview_exec_acti).adapter =
                execActivityAdapter
            execActivityAdapter.onItemClickListener =
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // Items are HomeActivities, and their id becomes the merchandise detail
                        // key, so tapping one opens that item's detail page.
                        val homeActivities = adapter.getItem(position) as HomeActivities
                        val bundle = Bundle()
                        bundle.putString(
                            "MERCHANDISE_DETAIL_KEY",
                            homeActivities.id
                        )
                        startActivity(bundle, MerchandiseDetailActivity::class.java)
                    }
                }
        } catch (e: Exception) {
        }
    }

    /**
     * Triggers the refresh layout programmatically, which runs the same onRefresh path and
     * therefore loadData; it needs the fragment's view to exist, because requireView throws
     * otherwise.
     */
    fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refresh)?.autoRefresh()
    }

    /**
     * 检查版本更新
     */
    val chackVersionObserve =
        object : ResponseObserver<CheckVersionBean>() {
            // Acts only when AppUtil.compareTo reports that bean.appVersion calls for an update;
            // it then asks for storage read/write permission before offering the dialog, and shows
            // an error toast if that is denied.
            override fun value(value: CheckVersionBean?) {
                value?.let { bean ->
                    if (AppUtil.compareTo(context, bean.appVersion)) {
                        AndPermission.with(context)
                            .runtime()
                            .permission(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            )
                            .onDenied(Action {
                                BoxLifeToast.error("申请更新权限失败")
                            })
                            .onGranted(Action {
                                // forceUpdate 1 builds the dialog with the force flag true and 0
                                // with false; any other value, or null, shows nothing. Both
                                // dialogs use the same fragment tag.
                                if (bean.forceUpdate == 1) {
                                    bean.let {
                                        UpDataAppDialog(
                                            it.appVersion,it.message,
                                            it.downloadUrl,this@HomeFragment,true
                                        ).apply {
                                            if (isAdded) {
                                                this@HomeFragment.childFragmentManager.beginTransaction()
                                                    .remove(this).commit()
                                            }
                                        }
                                            .show(childFragmentManager, "app_down_load_dialog")
                                    }
                                } else if (bean.forceUpdate == 0) {
                                    bean.let {
                                        UpDataAppDialog(
                                            it.appVersion,it.message,
                                            it.downloadUrl,this@HomeFragment,false
                                        ).apply {
                                            if (isAdded) {
                                                this@HomeFragment.childFragmentManager.beginTransaction()
                                                    .remove(this).commit()
                                            }
                                        }
                                            .show(childFragmentManager, "app_down_load_dialog")
                                    }
                                }

                            })
                            .start();
                    }
                }

            }
        }


    /**
     * Resets fragmentList and puts the fixed first tab (id "0", index 0) at its head; titleList is
     * only appended here, so the caller has to clear it first for the two lists to stay aligned.
     */
    private fun initTabs() {
        fragmentList.clear()
        val dynamicTabs = DynamicTabs("", "0", "全部", 0)
        fragmentList.add(HomeActivityChildFragment.getInstance(dynamicTabs))
        titleList.add(dynamicTabs)
    }

    /**
     * 处理滚动栏广告
     */
    private fun handleBannerUI(banner: List<MarketAlmightyBean>) {
        bannerList.clear()
        bannerList.addAll(banner)
        bannerImageAdapter = BannerImageAdapter(bannerList)
        requireView().findViewById<Banner<MarketAlmightyBean, BannerImageAdapter>>(R.id.home_banner).setAdapter(bannerImageAdapter)
        requireView().findViewById<ImageView>(R.id.home_title)
            ?.setBackgroundResource(R.drawable.top_g_s_e)
        // 广告点击不做处理
        requireView().findViewById<Banner<MarketAlmightyBean, BannerImageAdapter>>(R.id.home_banner)
            .setOnBannerListener(OnBannerListener { _, _ -> })
        requireView().findViewById<Banner<MarketAlmightyBean, BannerImageAdapter>>(R.id.home_banner)?.start()
    }

    /**
     * News items behind the vertical news banner; newsObserver clears it on every response.
     */
    private val newsList = arrayListOf<FlashHomePageBean>()

    /**
     * Fires all home requests at once, and each observer updates its own part of the screen; the
     * order in which responses arrive does not matter.
     */
    override fun loadData() {

        // Re-reads the stored location so that the news, weather, city label and near-mall
        // requests below all use the same coordinates.
        boxLocation = BaseApplication.getBoxLocation()

        // 广告
        homeVm.getMarketAlmightyList().observe(this, bannerObserver)
        //活动
        homeVm.loadHomeActivities().observe(this, execActivityObserver)
        //新闻
        homeVm.getInfoFlashGroupDatePage(
            HomeRequestActivityBeanTow(
                boxLocation.latitude,
                boxLocation.longitude, boxLocation.city ?: "",
                10, 1, "", "", 1, AppUtil.getUserId() ?: ""
            )
        ).observe(this, newsObserver)
        //tab
        homeVm.loadHomeActivityTabs().observe(this, homeTabObserver)
        //天气
        homeVm.weather2d(boxLocation.city ?: "上海市").observe(this, weathr2dObserve)
        //设置城市
        requireView().findViewById<TextView>(R.id.tv_city)?.text = boxLocation.city ?: "上海市"
        //请求附近商场
        nearMarket(boxLocation)

        if (AppUtil.getUserId() != null) {
            if (!AppUtil.isLogin()) {

            }
        }
    }

    /**
     * 请求附近商场
     */
    private fun nearMarket(boxLocation: BoxLocation) {
        // A null city falls back to a fixed default city, the same fallback that loadData uses for
        // weather and the city label.
        val city = boxLocation.city ?: "上海市"
        val longitude = boxLocation.longitude
        val latitude = boxLocation.latitude
        // Only city, coordinates and user id are filled in; a missing user id is sent as an empty
        // string.
        val bean = MallMarketBean(
            city,
            longitude,
            latitude,
            null, null, null, null, null, null,AppUtil.getUserId()?:""
        )
        // The call may return null, in which case no observer is attached and the near-mall row
        // keeps its previous state.
        homeVm.queryNearMarket(bean)?.observe(this, nearMarketObserver)
    }

    /**
     * Shows the near-mall row with the mall name, then the formatted distance, four spaces and the
     * shop count; for example, shopCount 12 gives the formatted distance followed by "    12家商户",
     * and a null shopCount leaves that part empty.
     */
    private fun nearMarket(simpleMallInfo: SimpleMallInfo) {
        requireView().findViewById<RelativeLayout>(R.id.rlyout_near_content).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_near_title).text =
            "离您最近: ${simpleMallInfo.name}"
        requireView().findViewById<TextView>(R.id.tv_activity_name).text =
            "${DistanceUtil.format(simpleMallInfo.distance)}" + "    " +
                    (if (simpleMallInfo.shopCount == null) "" else simpleMallInfo.shopCount.toString() + "家商户")
    }

    /**
     * Last nearest mall received; onResume repeats the request only while this is null, and the
     * near-mall row click reads its id.
     */
    private var mSimpleMallInfo: SimpleMallInfo? = null

    /**
     * Routes clicks by view id. The QR code, message and coupon targets use route paths; the mall,
     * shop, brand, news and near-mall targets start activities directly.
     */
    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.llyout_error -> {
                loadData()
            }
            R.id.ll_search -> {
                val bundle = Bundle()
                // SearchType(0) is the search type this entry point passes to HomeSearchActivity.
                bundle.putSerializable("SearchType", SearchType(0))
                startActivity(bundle, HomeSearchActivity::class.java)
            }
            R.id.iv_head_ercode -> {
                if (!AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                } else {
                    ARouter.getInstance().build("/mine/QRCodeActivity").navigation()
                }
            }

            R.id.iv_msg -> {
                if (AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
                } else {
                    startLoginActivity(0)
                }
            }
            R.id.ll_mall -> {
                startActivity(MallListActivity::class.java)
            }
            R.id.ll_shops -> {
                startActivity(MainShopActivity::class.java)
            }
            R.id.ll_brandspace -> {
                startActivity(BrandListActivity::class.java)
            }
            R.id.ll_couonscenter -> {
                ARouter.getInstance().build("/mine/CouponCenterActivity").navigation()
            }
            R.id.drag_view -> {
                val userId = AppUtil.getUserId()
                // This branch only sends users who are logged out, or have no user id, to login;
                // for a logged-in user it does nothing more.
                if (!AppUtil.isLogin() || userId == null) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
            }
            R.id.llyout_news -> {
                startActivity(FastNewsActivity::class.java)
            }
            R.id.rlyout_near_content -> {
                // Does nothing until nearMarketObserver has stored a mall.
                mSimpleMallInfo?.let {
                    val bundle = Bundle()
                    bundle.putString("SCENE_MALL_KEY", it.id.toString())
                    startActivity(bundle, SceneMallActivity::class.java)
                }
            }
        }
    }

    /**
     * 请求快讯
     */
    private val newsObserver = object : ResponseObserver<List<FlashHomePageBean>>() {
        // An empty or null list hides the news strip; otherwise it rebuilds a vertical banner
        // adapter over newsList.
        override fun value(value: List<FlashHomePageBean>?) {
            newsList.clear()
            if (value != null && value.isNotEmpty()) {
                newsList.addAll(value)
                requireView().findViewById<InterceptAllEventLayout>(R.id.llyout_news).visibility =
                    View.VISIBLE
                val newsAdapter = HomeNewsAdapter(newsList)
                requireView().findViewById<Banner<FlashHomePageBean, HomeNewsAdapter>>(R.id.banner_news).setAdapter(newsAdapter)
                requireView().findViewById<Banner<FlashHomePageBean, HomeNewsAdapter>>(R.id.banner_news).setOrientation(
                    Banner.VERTICAL
                ).setPageTransformer(MZScaleInTransformer())
            } else {
                requireView().findViewById<InterceptAllEventLayout>(R.id.llyout_news).visibility =
                    View.GONE
            }
        }
    }

    private val execActivityObserver = object : ResponseObserver<List<HomeActivities>>() {
        // A list replaces the adapter data; null keeps the current items and only redraws them.
        // Any exception is swallowed, so a failed update leaves the list as it was.
        override fun value(value: List<HomeActivities>?) {
            try {
                value?.let {
                    execActivityAdapter?.setNewData(it)
                } ?: execActivityAdapter?.notifyDataSetChanged()
            } catch (e: java.lang.Exception) {

            }
        }
    }
    private val nearMarketObserver = object : ResponseObserver<SimpleMallInfo>() {
        // Caches and shows the mall on success; a null result hides the row but leaves any earlier
        // mSimpleMallInfo in place, so a later click can still open it.
        override fun value(value: SimpleMallInfo?) {
            value?.let {
                mSimpleMallInfo = it
                nearMarket(it)
            } ?: let {
                requireView().findViewById<RelativeLayout>(R.id.rlyout_near_content).visibility =
                    View.GONE
            }
        }
    }
    private val weathr2dObserve = object : ResponseObserver<String>() {
        // Weather arrives as plain text through valueString rather than value; a null value leaves
        // the previous text shown.
        override fun valueString(value: String?) {
            value?.let {
                requireView().findViewById<TextView>(R.id.tv_weather).text = value
            }
        }
    }
    private val homeTabObserver = object : ResponseObserver<List<DynamicTabs>>() {
        // Rebuilds the tabs from scratch: the fixed first tab, then one tab per server entry. For
        // example, three server tabs give four pages and four titles, with the fixed tab at index
        // 0.
        override fun value(value: List<DynamicTabs>?) {
            value?.let {
                titleList.clear()
                mTabEntities.clear()
                initTabs()
                it.forEach {
                    titleList.add(it)
                    fragmentList.add(HomeActivityChildFragment.getInstance(it))
                }
                // One tab entity per title, using the trimmed tag name and the shared tab icon.
                for (i in titleList.indices) {
                    mTabEntities.add(
                        TabEntity(
                            titleList[i].tagName.trim() ?: "",
                            R.drawable.ic_shape_home_tab_icom,
                            0
                        )
                    )
                }
                // A new adapter over the rebuilt lists, attached to the pager, after which the tab
                // strip is bound to that pager.
                homeTabAdapter =
                    HomeTabAdapter(childFragmentManager, fragmentList, titleList)
                requireView().findViewById<ViewPager>(R.id.vp_home).adapter = homeTabAdapter
                requireView().findViewById<SlidingTabLayout>(R.id.tab_main_category)
                    .setViewPager(requireView().findViewById<ViewPager>(R.id.vp_home))
                requireView().findViewById<SlidingTabLayout>(R.id.tab_main_category)
                    .setTextIcon(R.drawable.ic_shape_home_tab_icom)
            } ?: let {
                // On a null response only the fixed first tab is set up, and the tab strip is not
                // rebound.
                initTabs()
                homeTabAdapter =
                    HomeTabAdapter(childFragmentManager, fragmentList, titleList)
                requireView().findViewById<ViewPager>(R.id.vp_home).adapter = homeTabAdapter
            }

        }
    }
    /**
     * An empty or null banner list keeps whatever banner is already shown.
     */
    private val bannerObserver = object : ResponseObserver<List<MarketAlmightyBean>>() {
        override fun value(value: List<MarketAlmightyBean>?) {
            value?.let {
                if (it.isNotEmpty()) {
                    handleBannerUI(it)
                }
            }
        }
    }
    /**
     * Request code passed to AppUtil.installApk when it starts the install.
     */
    private val INSTALL_CODE = 102

    /**
     * One view model instance for the fragment; every request in this class goes through it.
     */
    private val homeVm = HomeVM()

    /**
     * Runs on every resume: the version check, the near-mall request if no mall is cached yet, and
     * for logged-in users the gift dialog and the unread-count badge.
     */
    override fun onResume() {
        super.onResume()
        //检测更新
        homeVm.getAppVersion("1").observe(
            this,
            chackVersionObserve
        )
        if (mSimpleMallInfo == null) {
            nearMarket(boxLocation)
        }
        if (AppUtil.isLogin()) {
            //弹框领取
            val getGif = AppUtil.isGetGif()
            // The gift dialog shows once: the flag is saved before showing, so the next resume
            // sees isGetGif true.
            if (AppUtil.getGifFirst() && !getGif) {
                AppUtil.saveGetGif(true)
                newPersonDialog.apply {
                    if (isAdded) {
                        this@HomeFragment.childFragmentManager.beginTransaction().remove(this).commit()
                    }
                }
                val bundle = Bundle()
                bundle.putString("getMessage", AppUtil.getMessage())
                newPersonDialog.arguments = bundle
                newPersonDialog.show(childFragmentManager, "new_person")
            }

            //消息数量
            requireView().findViewById<TextView>(R.id.tv_count_number).postDelayed(Runnable {
                // The badge update runs 2000 ms after resume and returns early if the view is gone
                // by then.
                if (view == null) return@Runnable
                val msgCount = AppUtil.getMsgCount()
                // Counts above 99 show "99" and zero hides the badge; for example, 150 shows "99"
                // and 5 shows "5".
                if (msgCount.toInt() > 99) {
                    requireView().findViewById<TextView>(R.id.tv_count_number).text = "99"
                    requireView().findViewById<TextView>(R.id.tv_count_number).visibility =
                        View.VISIBLE
                } else {
                    if (msgCount.toInt() == 0) {
                        requireView().findViewById<TextView>(R.id.tv_count_number).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_count_number).text =
                            msgCount.toInt().toString()
                        requireView().findViewById<TextView>(R.id.tv_count_number).visibility =
                            View.VISIBLE
                    }
                }
            }, 2000)

        }

    }

    /**
     * Set from the return value of bindService; onDestroy unbinds only when it is true.
     */
    var isBound = false
    private val conn = object : ServiceConnection {
        // Registers this fragment as the download's progress listener once the service binds,
        // which is how onComplete gets called.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) {
                listenToDownload(service)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }

    }

    /**
     * An empty URL starts nothing. The binding goes through the application context, so it does
     * not end with the fragment's own context.
     */
    private fun startDownloadService(downloadUrl: String) {
        if (TextUtils.isEmpty(downloadUrl)) return
        val intent = Intent(context, DownloadService::class.java)
        intent.putExtra("downloadUrl", downloadUrl)
        isBound =
            BaseApplication.instance.bindService(intent, conn, Context.BIND_AUTO_CREATE)
    }

    /**
     * Progress updates are received but not displayed.
     */
    override fun onProgress(cPrecent: Int, cCurrentSize: String?, cTotalSize: String?) {
    }

    /**
     * Assumes the binder is DownloadService.DownloadBinder; any other binder type would throw
     * ClassCastException.
     */
    private fun listenToDownload(service: IBinder) {
        (service as DownloadService.DownloadBinder).service.setOnProgressListener(this)
    }

    /**
     * Waits 1000 ms on the content view before the signature check and install; a null path does
     * nothing.
     */
    override fun onComplete(filePath: String?) {
        //—————————————————————点击安装—————————————————————
        requireView().findViewById<CoordinatorLayout>(R.id.cl_content).postDelayed({
            filePath?.let { installIfSignedLikeThisApp(it) }
        }, 1000)

    }

    override fun onFailed() {
    }

    /**
     * Starts the install only when the archive passes isSignedLikeInstalledApp; otherwise it shows
     * a verification-failed toast.
     */
    private fun installIfSignedLikeThisApp(filePath: String) {
        if (!isSignedLikeInstalledApp(filePath)) {
            BoxLifeToast.error("安装包校验失败")
            return
        }
        AppUtil.installApk(activity, filePath, INSTALL_CODE)
    }

    /**
     * Returns true only when the archive can be parsed, has this app's package name, has at least
     * one signature, and its set of signatures equals the installed app's set. A detached fragment
     * (null context) returns false.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeInstalledApp(filePath: String): Boolean {
        val ctx = context ?: return false
        val pm = ctx.packageManager
        val archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES)
            ?: return false
        // An archive with a different package name is rejected before any signatures are compared.
        if (archive.packageName != ctx.packageName) return false
        val installed = pm.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        val installedSigs = installed.signatures ?: return false
        // Comparing sets makes the order of signatures irrelevant; an empty archive signature
        // array is rejected even if the installed set is also empty.
        return archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
    }

    /**
     * Unbinds the download service when the fragment is destroyed, then clears the flag so the
     * unbind cannot run twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBound) {
            BaseApplication.instance.unbindService(conn)
        }
        isBound = false
    }

    /**
     * 下载包
     */
    override fun serverType(downloadUrl: String) {
       // Part of ImpServerType; the fragment passes itself to UpDataAppDialog, and this method
       // starts the download for the given URL.
       startDownloadService(downloadUrl)
    }

}
