/*
 * Shows one mall's detail screen. initData reads the mall id from the launching intent, and
 * loadData then starts several view-model requests whose LiveData results go to the observer
 * fields declared in the class. Each observer writes straight into the layout. The mall-info
 * result is cached in mMallInfo and passed to data4UI, which fills the header, tags, logo strip,
 * followed shops, introduction banner and format tabs. Follow, share, call, map and membership
 * clicks read that cached info, so they do nothing until it arrives. Format tab and chip
 * selections keep only one shop-grid subscription at a time.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.BusLogo
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.FollowShopInfo
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.Image
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.MarketFormatsRes
import com.sylevan.yhmalls.baselib.bean.MarketFormatsResChild
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.Record
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.IosBase2Dialog
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.MyLinerLayoutManager
import com.sylevan.yhmalls.baselib.widget.ObservableScrollView
import com.sylevan.yhmalls.baselib.widget.OpenMemberDialog
import com.sylevan.yhmalls.baselib.widget.banner.NumIndicator
import com.sylevan.yhmalls.baselib.widget.rcv.AutoPollRecyclerView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.HomeRequestActivityBeanTow
import com.sylevan.yhmalls.module_home.business.adapter.HomeChildActivityAdapter
import com.sylevan.yhmalls.module_home.business.mall.bean.FloorGuideBusBean
import com.sylevan.yhmalls.module_home.business.mall.bean.Goodshop
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordMall
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.CategoryProductsAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.FollowShopAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.MallCategoryAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.MallShopAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.ViewPagerAdatper
import com.sylevan.yhmalls.module_home.business.mall.home.banner.BannerData
import com.sylevan.yhmalls.module_home.business.mall.home.banner.MultipleTypesAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.banner.VideoHolder
import com.sylevan.yhmalls.module_home.business.mall.home.follow.FollowShop4MallActivity
import com.sylevan.yhmalls.module_home.business.mall.home.guide.FloorGuideActivity
import com.sylevan.yhmalls.module_home.business.mall.home.search.MarketSearchActivity
import com.sylevan.yhmalls.module_home.business.mall.home.service.MallServiceActivity
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yanzhenjie.permission.AndPermission
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener

import java.io.Serializable

/**
 * Registered with ARouter under this path. Besides being an activity, it receives clicks through
 * onClickEvent and the membership and closed-shop dialog callbacks through closed and userOpen. It
 * also receives scroll offsets as an ObservableScrollView listener.
 */
@Route(path = "/home/HomeMallActivity")
class HomeMallActivity : BaseActivity(), ImpIntent, ImpListener, ObservableScrollView.OnObservableScrollViewListener {

    /**
     * Constructed directly here. Every request below goes through it and returns LiveData, which
     * is observed with this activity as the lifecycle owner.
     */
    private val mallVM = HomeMallVM()
    /**
     * Holds the LiveData of the current shop-grid request so its observer can be detached before a
     * new format or sub-category request is made. Without that removal, an older request could
     * still deliver into mallCategoryObserver after a newer one and overwrite the grid.
     */
    private var mallFormatLiveData: LiveData<BaseResponse<Goodshop>>? = null
    /**
     * Set from the MALL_KEY extra in initData. Several click paths call toLong on it, which throws
     * NumberFormatException for a non-numeric id.
     */
    var marketId = ""//当前商场id
    /**
     * Backing list given to the logo adapter when it is built. data4UI clears it but fills
     * logoList and assigns that list to the adapter.
     */
    private val brandLogoList = mutableListOf<BusLogo>()

    /**
     * Logos from the latest mall info. The logo click handler indexes this list by adapter
     * position, so its order must match what the strip shows.
     */
    val logoList = mutableListOf<BusLogo>()

    private lateinit var brandLogoAdapter: MallShopAdapter//品牌2
    /**
     * Recommended activities for this mall. activityGoodsObserver replaces the contents, and
     * changeHeight uses the size to build the expand label.
     */
    private val recommendActivityList = mutableListOf<com.sylevan.yhmalls.module_home.bean.Record>()
    private lateinit var mallRecommendActivityAdapter: HomeChildActivityAdapter
    /**
     * Shops from MallInfo.businessInfo, shown in the horizontal followed-shops row. Item clicks
     * read the shop id from here by position.
     */
    private val followShopList = mutableListOf<com.sylevan.yhmalls.baselib.bean.FollowShopInfo>()
    private lateinit var followShopAdapter: FollowShopAdapter//商场商家
    /**
     * Flips on every changeHeight call. While false, the next call collapses the activity list;
     * while true, it expands it.
     */
    private var isSpread = false//是否展开 标识
    /**
     * Same alternating flag for changeGridHeight. The first call fixes the grid height and the
     * second opens the more-shops screen, and so on in turn.
     */
    private var isGridSpread = false//是否展开 标识

    /**
     * Scroll distance in pixels over which the top bar fades from transparent to white. It is 150
     * dp converted for screen density, so at density 3.0 it is 450 px.
     */
    private val mHeight: Int = ScreenUtil.dip2px(BaseApplication.instance, 150f)

    private var mMallInfo: MallInfo? = null//商场信息
    /**
     * Follow state kept outside mMallInfo so the scroll handler can choose the collect icon
     * without the cached info. 1 means followed; any other value means not followed.
     */
    private var mIscollect = 0

    /**
     * Runs after a follow request succeeds. It marks both the cached info and the mirror as
     * followed and shows the yellow icon, whatever the scroll position.
     */
    private val followObserver =
        object : ResponseObserver<Any>() {
            override fun value(value: Any?) {
                mMallInfo?.run {
                    this.iscollect = 1
                }
                mIscollect = 1
                BoxLifeToast.success("关注成功")
                findViewById<ImageView>(R.id.header_collect).setImageResource(R.drawable.ic_follow_big_yellow)
            }
        }

    /**
     * Follow and unfollow send the same userFollow request; only the attached observer differs.
     * Here the icon goes back to black or white depending on whether the header has passed the
     * scroll threshold.
     */
    private val cancelFollowObserver =
        object : ResponseObserver<Any>() {
            override fun value(value: Any?) {
                mMallInfo?.run {
                    this.iscollect = 0
                }
                mIscollect = 0
                BoxLifeToast.success("已取消关注")
                findViewById<ImageView>(R.id.header_collect).setImageResource(if (scrollUp) R.drawable.ic_follow_big_black else R.drawable.ic_follow_white)
            }
        }

    /**
     * 商场详情 最上面的 商场信息
     */
    private val mallObserver =
        object : ResponseObserver<MallInfo>() {
            // A null body shows the empty state. Otherwise the info is cached before data4UI runs,
            // so click handlers that read mMallInfo see this mall.
            override fun value(value: MallInfo?) {

                when (value) {
                    null -> {
                        findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
                    }
                    else -> {
                        mMallInfo = value
                        findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.CONTENT

                        data4UI(value)
                    }
                }

            }

            // Network failures show the error state. Tapping that state, as wired in initView,
            // sets loading and reruns loadData.
            override fun netError(msg: String) {
                findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.ERROR
            }

            // After the base error handling, server-reported errors show the empty state, which
            // also reloads on tap.
            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.EMPTY
            }
        }

    /**
     * All formats from the last setActivityCategory call, passed to the more-shops screen. It
     * stays null until mall info with a format list arrives.
     */
    private var formatRes: List<MarketFormatsRes>? = null
    private val mallCategoryObserver =
        object : ResponseObserver<Goodshop>() {
            // More than six records shows the more-shops toggle, since six fill two rows of the
            // three-column grid. The list is replaced rather than appended, so the grid shows only
            // the latest response.
            override fun value(value: Goodshop?) {
                if (null != value) {
                    if (value.records.size > 6) {
                        findViewById<TextView>(R.id.tv_grid_down_up).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_grid_down_up).visibility = View.GONE

                    }
                    categoryProductList.clear()
                    categoryProductList.addAll(value.records)
                    categoryProductsAdapter.datas = categoryProductList
                }

            }
        }

    /**
     * 开通会员
     */
    private val toBeVipObserver =
        object : ResponseObserver<Any>() {
            // After joining, stores the member flag through AppConfig and redraws the cached info
            // with isMember true, so the VIP row switches to its member look. It then requests
            // authorization for the mall.
            override fun value(value: Any?) {
                super.value(value)
                BoxLifeToast.success("已成为会员")
                AppConfig.saveBackMallVip(true)
                mMallInfo?.run {
                    this.isMember = true
                    data4UI(this)
                }

                getAuth()
            }
        }
    /**
     * True once the scroll offset reaches mHeight. The unfollow observer reads it to choose
     * between the dark and light icon.
     */
    private var scrollUp = false//是否已滑过头部区域
    /**
     * Taken from the banner's video holder on a page selection while still null. The resume, pause
     * and back handlers below act on it only when it is set.
     */
    private var player: StandardGSYVideoPlayer? = null
    /**
     * Current top-level format tab. Together with selectedChildFormat, it supplies the ids for
     * every shop-grid request.
     */
    var selectedFormat: MarketFormatsRes? = null
    var selectedChildFormat: MarketFormatsResChild? = null
    /**
     * Created only in setActivityCategory. The tab and chip listeners use it, so it exists before
     * either can fire.
     */
    private lateinit var mallCategoryAdapter: MallCategoryAdapter//导购按钮的适配器

    /**
     * 根据类型id 获取对应已开店商户
     */
    private val categoryProductList = mutableListOf<RecordMall>()
    /**
     * Built in setActivityCategory around categoryProductList. mallCategoryObserver assigns to it,
     * and the first format request is made only after the adapter is created.
     */
    private lateinit var categoryProductsAdapter: CategoryProductsAdapter

    /**
     * 商场活动列表
     */
    private val activityGoodsObserver =
        object : ResponseObserver<HomeActivityTab>() {
            // A null result keeps the previous list. An empty list hides the whole activity
            // section. Otherwise the section shows and changeHeight runs; on first load it
            // collapses to 140 dp and labels the toggle with the items beyond the first, so 4
            // activities give 3.
            override fun value(value: HomeActivityTab?) {
                if (value != null) {
                    recommendActivityList.clear()
                    recommendActivityList.addAll(value.records)
                }
                if (recommendActivityList.size == 0) {
                    findViewById<LinearLayout>(R.id.ll_recyclerview_mall_acti).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recommend_totle).visibility = View.GONE
                    findViewById<View>(R.id.line).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_recyclerview_mall_acti).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_recommend_totle).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_down_up).visibility = View.VISIBLE
                    findViewById<View>(R.id.line).visibility = View.VISIBLE
                    // If the adapter update throws, the error is swallowed so the section is still
                    // resized below.
                    try {
                        mallRecommendActivityAdapter.datas = recommendActivityList
                    } catch (e: Exception) {
                        // 更新列表失败时忽略
                    }
                    changeHeight()
                }
            }
        }

    // 获取附近设备 用来展示设备位置
    private var devicesList: List<Record> = mutableListOf()
    /**
     * Keeps the records only when the first one has at least one device entry, so the gift-cabinet
     * click can read records[0].marketdeviceInfos[0]. Otherwise the previous list, empty at start,
     * stays.
     */
    val deviceListObserve: ResponseObserver<DevicesList> =
        object : ResponseObserver<DevicesList>() {
            override fun value(value: DevicesList?) {
                value?.run {
                    if (records.isNotEmpty()) {
                        if (records[0].marketdeviceInfos.isNotEmpty()) {
                            devicesList = records
                        }
                    }
                }
            }
        }



    /**
     * Extra key under which launchers pass the mall id as a String.
     */
    companion object {
        const val MALL_KEY = "MALL_KEY"
    }


    override fun contentViewId(): Int {
        return R.layout.activity_home_mall
    }


    /**
     * Sends an authorization request for this mall with the fixed values 100 and 1. The observer
     * overrides nothing, so only the base ResponseObserver handling applies.
     */
    fun getAuth() {
        mallVM.getAuthorization(OpenMallVipBean(marketId, 100, 1, "")).observe(this, object : ResponseObserver<AuthorizationBean>() {})
    }

    /**
     * Reads the mall id from the extras. A missing or empty id shows an error toast and finishes
     * the activity.
     */
    override fun initData(savedInstanceState: Bundle?) {
        intent?.run {
            marketId = this.extras?.getString(MALL_KEY, "") ?: ""
        }
        if (marketId == "") {
            BoxLifeToast.error("参数异常")
            finish()
        }
    }

    /**
     * t is the vertical scroll offset. Zero or less gives a transparent bar with light icons. At
     * or above mHeight the bar is solid white with dark icons, and scrollUp is set. In between,
     * with mHeight 450, t 225 gives scale 0.5 and alpha 127, a half-transparent white bar.
     */
    override fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int) {
        //未滑动状态 t=0
        if (t <= 0) {
            findViewById<ConstraintLayout>(R.id.rl_mall_header).setBackgroundColor(Color.TRANSPARENT)

            findViewById<ImageView>(R.id.header_left).setImageResource(R.drawable.back)
            findViewById<ImageView>(R.id.header_share).setImageResource(R.drawable.ic_share_white)
            setGrayStatusBarTxtColor(false)

            findViewById<ImageView>(R.id.header_collect).setImageResource(if (mIscollect == 1) R.drawable.ic_follow_big_yellow else R.drawable.ic_follow_white)
            scrollUp = false
        } else if (t >= mHeight) {
            //滑动下一屏
            setGrayStatusBarTxtColor(true)
            findViewById<ConstraintLayout>(R.id.rl_mall_header).setBackgroundColor(Color.WHITE)
            findViewById<ImageView>(R.id.header_left).setImageResource(R.drawable.left_back)
            findViewById<ImageView>(R.id.header_share).setImageResource(R.drawable.ic_share_black)
            findViewById<ImageView>(R.id.header_collect).setImageResource(if (mIscollect == 1) R.drawable.ic_follow_big_yellow else R.drawable.ic_follow_big_black)
            scrollUp = true
        } else {
            val scale = t.toFloat() / mHeight
            val alpha = (255 * scale).toInt()
            //滑动中
            findViewById<ConstraintLayout>(R.id.rl_mall_header).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }

    }

    /**
     * Routes most clicks through ClickProxy to onClickEvent; the two expand toggles pass this
     * directly. It then builds the logo, followed-shop and activity lists over their backing lists
     * and hooks retry onto the error and empty states. The scroll listener is attached only after
     * the first layout pass.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_share).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.header_collect).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.img_arrow).setOnClickListener(ClickProxy(this))

        findViewById<LinearLayout>(R.id.ll_menu1).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_menu2).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_menu3).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_menu4).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_menu5).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_menu6).setOnClickListener(ClickProxy(this))

        findViewById<TextView>(R.id.tv_down_up).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_grid_down_up).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_detail_introduce).setOnClickListener(ClickProxy(this))

        findViewById<LinearLayout>(R.id.llvip).setOnClickListener(ClickProxy(this))

        findViewById<ImageView>(R.id.img_local).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.img_call_phone).setOnClickListener(ClickProxy(this))


        //自动轮询滚动商家logo
        findViewById<AutoPollRecyclerView>(R.id.recyclerview_brand2).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        brandLogoAdapter = MallShopAdapter(this, R.layout.item_mall_shop2, brandLogoList)
        brandLogoAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                // Guards only against an empty list; the position comes from the adapter that
                // shows logoList.
                if (logoList.size > 0) {
                    goHomeShop(logoList[position].id)
                }
            }
        })
        findViewById<AutoPollRecyclerView>(R.id.recyclerview_brand2).adapter = brandLogoAdapter

        findViewById<RecyclerView>(R.id.recyclerview_products).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        followShopAdapter = FollowShopAdapter(this, R.layout.item_follow_shop_4_mall, followShopList)
        followShopAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {
                    // Only taps on the item frame open the shop.
                    R.id.rl_frame -> goHomeShop(followShopList[position].id)
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview_products).adapter = followShopAdapter


        val myLinerLayoutManager = MyLinerLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerview_mall_acti).layoutManager = myLinerLayoutManager
        // Built with the application instance rather than the activity.
        mallRecommendActivityAdapter = HomeChildActivityAdapter(BaseApplication.instance, R.layout.item_child_activity, recommendActivityList)
        mallRecommendActivityAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {

            override fun onClick(view: View, position: Int) {
                Bundle().run {
                    // Passes the activity record id as a String under the detail key, while
                    // goHomeActivity puts Longs under the same key.
                    putString("MERCHANDISE_DETAIL_KEY", recommendActivityList[position].id)
                    startActivity(this, MerchandiseDetailActivity::class.java)
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview_mall_acti).adapter = mallRecommendActivityAdapter

        // Tapping the error or empty placeholder switches to loading and reruns every request in
        // loadData.
        findViewById<MultiStateView>(R.id.msv).getView(MultiStateView.ViewState.ERROR)?.setOnClickListener {
            findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.LOADING
            loadData()
        }
        findViewById<MultiStateView>(R.id.msv).getView(MultiStateView.ViewState.EMPTY)?.setOnClickListener {
            findViewById<MultiStateView>(R.id.msv).viewState = MultiStateView.ViewState.LOADING
            loadData()
        }

        // Created up front so data4UI can show it when the mall is flagged as closed. This
        // activity is passed as its listener, and closed below finishes the screen.
        iosDialog = IosBase2Dialog(
            "暂停营业,换一个试试吧",
            "确定", this
        )

        //布局完成后再设置滑动监听
        findViewById<ConstraintLayout>(R.id.rl_mall_header).viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after layout, removes itself, and only then registers the scroll listener, so
            // offsets start arriving once the header has its size.
            override fun onGlobalLayout() {
                findViewById<RelativeLayout>(R.id.rl_temp).viewTreeObserver.removeOnGlobalLayoutListener(this)
                findViewById<ObservableScrollView>(R.id.scroll_view).setOnObservableScrollViewListener(this@HomeMallActivity)
            }
        })

    }

    /**
     * 暂停营业弹窗
     */
    private lateinit var iosDialog: IosBase2Dialog

    /**
     * 跳转商品详情
     */
    private fun goHomeActivity(shopId: Long,mainId:Long) {
        Bundle().run {
            putLong("MERCHANDISE_DETAIL_KEY", shopId)
            putLong("MERCHANDISE_DEL_KEY",mainId)
            startActivity(this, MerchandiseDetailActivity::class.java)
        }
    }

    /**
     * 点进去商家详情
     */
    private fun goHomeShop(shopId: String) {
        // The shop detail screen receives the id as a String under SHOP_ID_KEY.
        Bundle().run {
            putString("SHOP_ID_KEY", shopId)
            startActivity(this, HomeShopDetailActivity::class.java)
        }
    }


    /**
     * Dispatches every proxied and direct click by view id. Most mall-dependent actions run inside
     * mMallInfo?.run, so they do nothing while mall info has not loaded.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }

            R.id.ll_search -> {
                /**
                 * 搜索
                 */
                Bundle().run {
                    putString("MarketId", marketId)
                    startActivity(this, MarketSearchActivity::class.java)
                }
            }

            R.id.header_share -> {
                // Shares the mall name, introduction and main image with a fixed page address. The
                // share result callbacks are left empty.
                mMallInfo?.run {
                    val title = this.name
                    val des = this.introduce
                    val url = "http://www.shop.example/h5/#/code"
                    val imgUrl = this.mainImg
                    val shareActionListener = object : PlatformActionListener {
                        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                        }

                        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                        }

                        override fun onCancel(platform: Platform?, i: Int) {
                        }
                    }
                    BoxShareUtils.shareWebTxtImg(this@HomeMallActivity, title, des, url, imgUrl, shareActionListener)
                }

            }

            R.id.header_collect -> {
                // Following needs a user id and a logged-in state; without them the login route
                // opens and nothing else happens.
                if (null == AppUtil.getUserId() || !AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }
                mMallInfo?.run {
                    // iscollect 1 means the mall is already followed, so the same userFollow
                    // request acts as an unfollow and the cancel observer updates the UI.
                    if (this.iscollect == 1) {
                        mallVM.userFollow(UserFollowBean(this.marketId.toString(), ConstantConfig.TYPE_MALL))
                            .observe(this@HomeMallActivity, cancelFollowObserver)
                    } else {
                        mallVM.userFollow(UserFollowBean(this.marketId.toString(), ConstantConfig.TYPE_MALL))
                            .observe(this@HomeMallActivity, followObserver)
                    }
                }

            }

            R.id.ll_menu1 -> {
                // 优惠券
                ARouter.getInstance().build("/mine/CouponMallActivity").withLong("MARKET_ID", marketId.toLong()).navigation()
            }

            R.id.ll_menu2 -> {
                // 到店
                ARouter.getInstance().build("/list/ArriveShopListActivity").withLong("MARKET_ID", marketId.toLong()).navigation()

            }

            // This menu entry only shows an info toast.
            R.id.ll_menu3 -> {
                // 通票
                BoxLifeToast.info("暂未开放,尽情期待")
            }

            R.id.ll_menu4 -> {
                // 商场导览查看地图
                Bundle().run {
                    putString("M_MARKET_KEY", marketId)
                    startActivity(this, FloorGuideActivity::class.java)

                }
            }

            R.id.ll_menu5 -> {
                // 服务
                Bundle().run {
                    putString("M_MARKET_KEY", marketId)
                    startActivity(this, MallServiceActivity::class.java)
                }
            }

            // Opens the gift-cabinet point screen using the first record's first device.
            // deviceListObserve only stores lists where that entry exists, so the indexing holds
            // whenever the list is non-empty.
            R.id.ll_menu6 -> {
                if (devicesList == null) {
                    toastWarn("该商场暂无礼品柜")
                    return
                }

                if (devicesList.isEmpty()) {
                    toastWarn("该商场暂无礼品柜")
                    return
                }
                var deviceAddress = devicesList[0].marketdeviceInfos[0].deviceAddress
                var latitude = devicesList[0].marketdeviceInfos[0].latitude
                var longitude = devicesList[0].marketdeviceInfos[0].longitude
                ARouter.getInstance().build("/vip/PointDetailedActivity")
                    .withString("gif_box_info", deviceAddress)
                    .withParcelableArrayList("deviceId", devicesList[0].marketdeviceInfos)
                    .withString("deviceAddress", deviceAddress)
                    .withDouble("latitude", latitude)
                    .withDouble("longitude", longitude)
                    .withInt("boxScore", devicesList[0].boxScore)
                    .withInt("businessScore", devicesList[0].businessScore)
                    .navigation()

            }

            R.id.img_local -> {
                // 进入地图模式 查看导航
                mMallInfo?.run {
                    MapDialog.loadMapComp(this@HomeMallActivity, lat, lng, address)
                }
            }
            R.id.img_arrow -> {
                // 去往关注列表
                Bundle().run {
                    putLong("MARKET_KEY", marketId.toLong())
                    startActivity(this, FollowShop4MallActivity::class.java)
                }
            }
            // Requests CALL_PHONE at runtime and dials directly only when it is granted; a denial
            // does nothing. The error toast appears only when mall info is missing, because the
            // run block otherwise yields Unit.
            R.id.img_call_phone -> {
                // 电话
                mMallInfo?.run {

                    AndPermission.with(this@HomeMallActivity).runtime().permission("android.permission.CALL_PHONE")
                        .onDenied { }
                        .onGranted {
                            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${this.phone}")))
                        }.start()

                } ?: BoxLifeToast.error("暂无电话")


            }
            R.id.ll_detail_introduce -> {

                // maxLines 2 means collapsed. Expanding sets 100 as the limit, and any value above
                // 2 collapses back and restores the details label.
                if (findViewById<TextView>(R.id.tv_detail).maxLines == 2) {
//                    展开
                    findViewById<TextView>(R.id.tv_detail).maxLines = 100
                    findViewById<TextView>(R.id.tv_turn_on).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_mall_up, 0
                    )
                    findViewById<TextView>(R.id.tv_turn_on).text = "收起"
                } else if (findViewById<TextView>(R.id.tv_detail).maxLines > 2) {
//                    收起
                    findViewById<TextView>(R.id.tv_detail).maxLines = 2
                    findViewById<TextView>(R.id.tv_turn_on).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_mall_down, 0
                    )
                    findViewById<TextView>(R.id.tv_turn_on).text = "查看详情"
                }

            }
            R.id.llvip -> {

                // 开通会员
                if (null == AppUtil.getUserId() || !AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/LoginNewActivity").navigation()
                    return
                }

                mMallInfo?.run {
                    // Members only repeat the authorization request. Non-members fetch the
                    // membership agreement, and observeQunYi opens the join dialog, whose userOpen
                    // callback sends the join request.
                    if (this.isMember) {
                        mallVM.getAuthorization(
                            OpenMallVipBean(
                                this.marketId.toString(),
                                100,
                                1,
                                ""
                            )
                        )
                            .observe(this@HomeMallActivity, object : ResponseObserver<AuthorizationBean>() {})
                    } else {
                        mallVM.membersAgreement(this.marketId.toString(), 2).observe(this@HomeMallActivity, observeQunYi)
                    }
                }

            }

            R.id.tv_down_up -> {

                changeHeight()
            }

            R.id.tv_grid_down_up -> {

                changeGridHeight()
            }
        }

    }


    /**
     *  加载商场详情、活动列表、会员开放状态和礼品柜设备
     */
    override fun loadData() {

        // All four requests start together and update separate parts of the screen, so they may
        // finish in any order. Only the mall-info result drives the page's state view.
        val boxLocation = BaseApplication.getBoxLocation()
        mallVM.loadMallDetail(marketId, AppUtil.getUserId() ?: "").observe(this, mallObserver)

        // Uses the box location cached by the application. A missing city becomes an empty string
        // here, but a fixed default city in the device request below.
        mallVM.loadTabActivities(
            HomeRequestActivityBeanTow(
                boxLocation.latitude,
                boxLocation.longitude,
                boxLocation.city ?: "",
                10,
                1,
                "", marketId, 2, AppUtil.getUserId() ?: ""
            )
        ).observe(this, activityGoodsObserver)

        // A non-null result is treated as a Boolean: true shows the VIP row and false hides it. A
        // null result leaves the row as laid out.
        mallVM.mallIsOpen(1, marketId)
            .observe(
                this,
                object : ResponseObserver<Any>() {
                    override fun value(value: Any?) {
                        value?.run {
                            this as Boolean
                            findViewById<LinearLayout>(R.id.llvip).visibility = if (this) View.VISIBLE else View.GONE
                        }
                    }
                }
            )


        // Device lookup for the gift-cabinet entry. Results are kept only when deviceListObserve
        // finds device entries.
        mallVM.getMarketdeviceList(
            GetDevicesBean(
            boxLocation.city ?: "上海市",
            boxLocation.latitude,
            boxLocation.longitude,
            "",
            marketId.toString(),
            1,
            10
        )
        ).observe(this, deviceListObserve)


    }

    /**
     * 将商场信息填充到界面
     */
    fun data4UI(info: MallInfo) {
        // Mirrors the follow flag first so later scroll events pick the right icon. The icon set
        // here is the top-of-page variant.
        mIscollect = info.iscollect

        findViewById<ImageView>(R.id.header_collect).setImageResource(if (info.iscollect == 1) R.drawable.ic_follow_big_yellow else R.drawable.ic_follow_white)

        ImageLoaderManager.getInstance().load(BaseApplication.instance, info.mainImg, findViewById(R.id.convenientBanner))

        // Logos are rebuilt from busLogo. A null busLogo leaves logoList empty, and the strip is
        // hidden below.
        brandLogoList.clear()
        logoList.clear()
        info.busLogo?.run {
            logoList.addAll(this)
        }

        // Each tag shows only when its text is non-null and non-empty.
        if (info.featuresTagRemark != null && !info.featuresTagRemark.isEmpty()) {
            findViewById<TextView>(R.id.tv_tag1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tag1).text = info.featuresTagRemark ?: ""
        } else {
            findViewById<TextView>(R.id.tv_tag1).visibility = View.GONE
        }

        if (info.featuresTagContent != null && !info.featuresTagContent.isEmpty()) {
            findViewById<TextView>(R.id.tv_tag2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tag2).text = info.featuresTagContent ?: ""
        } else {
            findViewById<TextView>(R.id.tv_tag2).visibility = View.GONE
        }


        // nousage 1 shows the closed-for-business dialog, but the rest of the page is still filled
        // in.
        if (info.nousage == 1) {
            iosDialog.show(supportFragmentManager, "mall")

        }

        logoList?.run {
            if (logoList.isNotEmpty()) {
                findViewById<AutoPollRecyclerView>(R.id.recyclerview_brand2).visibility = View.VISIBLE
                brandLogoAdapter.datas = this
                findViewById<AutoPollRecyclerView>(R.id.recyclerview_brand2).isNestedScrollingEnabled = false
                // Auto-scroll starts only with more than five logos, so six logos scroll and five
                // stay still.
                if (this.size > 5) {
                    findViewById<AutoPollRecyclerView>(R.id.recyclerview_brand2).start()
                }
            } else {
                findViewById<AutoPollRecyclerView>(R.id.recyclerview_brand2).visibility = View.GONE
            }
        }


        findViewById<TextView>(R.id.tv_mall_name).text = info.name
        // Member state hides the VIP flag icon, shows the joined badge and changes the label.
        // Non-members get the reverse.
        if (info.isMember) {
            findViewById<ImageView>(R.id.imgvipflag).visibility = View.GONE
            findViewById<TextView>(R.id.tvvipdes).text = "会员专享"
            findViewById<ImageView>(R.id.iv_join_vip).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgvipflag).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_join_vip).visibility = View.GONE
            findViewById<TextView>(R.id.tvvipdes).text = "加入会员"

        }
        findViewById<TextView>(R.id.tv_address).text = info.address
        findViewById<TextView>(R.id.tv_detail_addr).text = info.traffic

        // A null format list hides the more-shops toggle. Otherwise null entries are dropped and
        // setActivityCategory builds the tabs, category chips and grid.
        info.marketFormatsResList?.let {
            setActivityCategory(it.filterNotNull())
        } ?: run {
            findViewById<TextView>(R.id.tv_grid_down_up).visibility = View.GONE
        }

        // With shops, the placeholder is hidden and the row is refilled. With none, the
        // placeholder shows instead of the row.
        if (info.businessInfo != null && info.businessInfo!!.size > 0) {
            findViewById<LinearLayout>(R.id.ll_datas).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerview_products).visibility = View.VISIBLE
            followShopList.clear()
            followShopList.addAll(info.businessInfo!!)
            followShopAdapter.datas = followShopList
        } else {
            findViewById<LinearLayout>(R.id.ll_datas).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerview_products).visibility = View.GONE

        }

        mallIntroduceBanner(info.image)

        // The line count is only known after layout, so the check is posted. More than two lines
        // clamps the text to two and shows the expand control; otherwise the control is hidden.
        findViewById<TextView>(R.id.tv_detail).text = info.introduce
//        它不一定渲染完了
        findViewById<TextView>(R.id.tv_detail).post {
            if (findViewById<TextView>(R.id.tv_detail).lineCount > 2) {
                findViewById<TextView>(R.id.tv_detail).maxLines = 2
                findViewById<LinearLayout>(R.id.ll_detail_introduce).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_detail_introduce).visibility = View.GONE
            }
        }
    }


    /**
     * 商场介绍轮播
     */
    private fun mallIntroduceBanner(image: List<Image>?) {
        // Type 0 entries hold comma-separated image urls, and each url becomes an image slide of
        // kind 1. A type 2 entry becomes a video slide of kind 2 inserted at index 0. A type 0
        // entry a,b followed by a type 2 entry v gives v, a, b. Other types are skipped.
        image?.run {
            val bannerList = mutableListOf<BannerData>()
            for (index in this.indices) {
                val data = this[index]
                data.imageUrl?.run {
                    if (data.type == 0) {
                        val split = this.split(",")
                        split.forEach { url ->
                            bannerList.add(BannerData(url, 1, data.id, data.placeid))
                        }
                    } else if (data.type == 2) {
                        if (data.imageUrl != null) {
                            bannerList.add(0, BannerData(this, 2, data.id, data.placeid))
                        }
                    }
                }
            }
            bannerList.sorted()
            // The banner follows this activity's lifecycle and shows a numeric page indicator on
            // the right.
            findViewById<Banner<BannerData, MultipleTypesAdapter>>(R.id.banner_mall)
                .addBannerLifecycleObserver(this@HomeMallActivity)//添加生命周期观察者
                .setAdapter(MultipleTypesAdapter(this@HomeMallActivity, bannerList))
                .setIndicator(NumIndicator(this@HomeMallActivity))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // While no player is held, the player is first taken from the adapter's current
                    // holder if that holder is a VideoHolder. Then moving to any page other than 0
                    // resets the video, which depends on the video being slide 0.
                    override fun onPageSelected(position: Int) {
                        if (player == null) {
                            val multipleTypesAdapter = findViewById<Banner<BannerData, MultipleTypesAdapter>>(R.id.banner_mall).adapter
                            val viewHolder = multipleTypesAdapter.viewHolder
                            if (viewHolder is VideoHolder) {
                                player = viewHolder.player
                            }
                        }
                        if (position != 0) {
                            player?.run {
                                onVideoReset()
                            }
                        }
                    }

                })
        }
    }

    /**
     * Returns false as the starting status-bar setting. The scroll handler later switches it
     * through setGrayStatusBarTxtColor.
     */
    override fun isGrayStatusBarTxtColor(): Boolean {
        return false
    }


    /**
     * 设置业态分类
     */
    private fun setActivityCategory(formats: List<MarketFormatsRes>) {
        // An empty list hides the more-shops toggle and returns after setting an empty pager.
        // Otherwise the tabs, chips and grid are built, and the first format's shops are
        // requested.
        if (formats.isEmpty()) {
            findViewById<TextView>(R.id.tv_grid_down_up).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_grid_down_up).visibility = View.VISIBLE

        }
        //构建ViewPager的数据
        formatRes = formats
        val size = formats.size
        val tabValues = arrayOfNulls<String>(size)
        val views: MutableList<View> = ArrayList()
        for (i in formats.indices) {
            // Each tab title is the format name and its count on two lines, so a name Food with
            // count 12 shows Food above 12.
            tabValues[i] = "${formats[i].formatsName}\n${formats[i].count}"
            // The blank pages exist only so the tab layout has a pager to bind to. The visible
            // content comes from the chip list and the grid.
            views.add(View(this))
        }
        findViewById<ViewPager>(R.id.viewpager).adapter = ViewPagerAdatper(views)
        if (size == 0) {
            return
        }
        findViewById<SlidingTabLayout>(R.id.tab_layout).run {
            setViewPager(this@HomeMallActivity.findViewById<ViewPager>(R.id.viewpager), tabValues)
            setOnTabSelectListener(object : OnTabSelectListener {
                // Replaces the chips with the selected format's children, preselects the first
                // child, and swaps the grid request. The old LiveData loses its observer first.
                override fun onTabSelect(position: Int) {
                    //更新业态二级分类
                    selectedFormat = formats[position]
                    // When the child list is null or empty, no sub-category is selected.
                    selectedChildFormat = formats[position].marketFormatsResList?.firstOrNull()
                    mallCategoryAdapter.addDatas(selectedFormat?.marketFormatsResList)
                    mallCategoryAdapter.updateData(selectedChildFormat)
                    if (selectedFormat != null) {
                        mallFormatLiveData?.removeObserver(mallCategoryObserver)
                        mallFormatLiveData = mallVM.loadMallFormat(
                            FloorGuideBusBean(
                                null,
                                selectedFormat?.id ?: "",
                                selectedChildFormat?.id ?: "",
                                marketId,
                                null,
                                1,
                                10,
                                AppUtil.getUserId()
                            )
                        )
                            .apply { observe(this@HomeMallActivity, mallCategoryObserver) }
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        // Chip taps carry their MarketFormatsResChild in the view tag, which the adapter must set
        // for the cast to work. The chip becomes the selection and the grid is requested again for
        // the current format.
        val listener = View.OnClickListener {
            selectedChildFormat = it.tag as MarketFormatsResChild
            mallCategoryAdapter.updateData(selectedChildFormat)
            if (selectedFormat != null) {
                mallFormatLiveData?.removeObserver(mallCategoryObserver)
                mallFormatLiveData = mallVM.loadMallFormat(
                    FloorGuideBusBean(
                        null,
                        selectedFormat?.id ?: "",
                        selectedChildFormat?.id ?: "",
                        marketId,
                        null,
                        1,
                        10,
                        AppUtil.getUserId()
                    )
                )
                    .apply { observe(this@HomeMallActivity, mallCategoryObserver) }
            }
        }

        mallCategoryAdapter = MallCategoryAdapter(this, listener)
        findViewById<RecyclerView>(R.id.recycler_category).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_category).adapter = mallCategoryAdapter
        // Chips start with the first format's children; index 0 exists because the empty case
        // returned above.
        mallCategoryAdapter.addDatas(formats[0].marketFormatsResList)

        // Three columns with vertical scrolling disabled, so the grid sits inside the outer scroll
        // view and its height comes from changeGridHeight.
        val layoutManager = object : GridLayoutManager(this@HomeMallActivity, 3, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.gridview_products).layoutManager = layoutManager
        categoryProductsAdapter = CategoryProductsAdapter(this, 0, categoryProductList)
        categoryProductsAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                val mall = categoryProductList[position]
                goHomeShop(mall.id)
            }
        })
        selectedFormat = formats[0]
        selectedChildFormat = formats[0].marketFormatsResList?.firstOrNull()
        mallCategoryAdapter.updateData(selectedChildFormat)
        findViewById<RecyclerView>(R.id.gridview_products).adapter = categoryProductsAdapter
        // With isGridSpread false, this first call sets the fixed 307 dp height and the more-shops
        // label. It then flips the flag, so the next tap on the toggle opens the more-shops
        // screen.
        changeGridHeight()

        if (selectedFormat != null) {
            mallFormatLiveData?.removeObserver(mallCategoryObserver)
            mallFormatLiveData = mallVM.loadMallFormat(
                FloorGuideBusBean(
                    null,
                    selectedFormat?.id ?: "",
                    selectedChildFormat?.id ?: "",
                    marketId,
                    null,
                    1,
                    10,
                    AppUtil.getUserId()
                )
            )
                .apply { observe(this@HomeMallActivity, mallCategoryObserver) }
        }
    }

    /**
     * The captured video player, if any, follows the activity's resume and pause.
     */
    override fun onResume() {
        super.onResume()
        player?.onVideoResume()

    }

    override fun onPause() {
        super.onPause()
        player?.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY video player in the process, not only this screen's.
        GSYVideoManager.releaseAllVideos()

    }

    override fun onBackPressed() {
        // Detaches the player's callbacks before the default back handling closes the screen.
        player?.setVideoAllCallBack(null)

        super.onBackPressed()
    }

    /**
     * Switches the activity list between full height and 140 dp. When collapsed, the label counts
     * items beyond the first, so 5 activities give 4, and with zero or one item the toggle hides.
     * The flag flips after every call.
     */
    private fun changeHeight() {
        val param = findViewById<RecyclerView>(R.id.recyclerview_mall_acti).layoutParams
        if (isSpread) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<TextView>(R.id.tv_down_up).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_up, 0)
            findViewById<TextView>(R.id.tv_down_up).text = "收起"
        } else {
            param.height = ScreenUtil.dip2px(BaseApplication.instance, 140f)
            findViewById<TextView>(R.id.tv_down_up).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
            if (recommendActivityList.isEmpty() || recommendActivityList.size == 1) {
                findViewById<TextView>(R.id.tv_down_up).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_down_up).text = "${if (recommendActivityList.size >= 1) recommendActivityList.size - 1 else 0}条活动信息"
                findViewById<TextView>(R.id.tv_down_up).visibility = View.VISIBLE
            }
        }
        isSpread = !isSpread
        findViewById<RecyclerView>(R.id.recyclerview_mall_acti).layoutParams = param
    }


    /**
     * Alternates between two actions: fixing the grid at 307 dp with the more-shops label, and on
     * the next call opening the more-shops screen with all formats and the mall id. The opening
     * branch leaves the height unchanged.
     */
    private fun changeGridHeight() {
        val param = findViewById<RecyclerView>(R.id.gridview_products).layoutParams
        if (isGridSpread) {
            if (formatRes != null) {
                Bundle().run {
                    // The format list is put into the bundle as a Serializable; the receiving
                    // screen reads it under the format key.
                    putSerializable("format", formatRes as Serializable)
                    putString("marketId", marketId)
                    startActivity(this, HomeMallMoreShopActivity::class.java)

                }
            }

        } else {
            param.height = ScreenUtil.dip2px(BaseApplication.instance, 307f)
            findViewById<TextView>(R.id.tv_grid_down_up).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_down, 0)
            findViewById<TextView>(R.id.tv_grid_down_up).text = "更多商户"
        }
        isGridSpread = !isGridSpread
        findViewById<RecyclerView>(R.id.gridview_products).layoutParams = param
    }


    /**
     * 关闭
     */
    override fun closed() {
        // 接口回调
        finish()
    }

    /**
     * 点击开通会员
     */
    override fun userOpen(id: String) {
        // Sends the join request for this mall with the same fixed 100 and 1 as the authorization
        // call. A success runs toBeVipObserver, which refreshes the VIP row.
        mallVM.addMemberRelation(
            OpenMallVipBean(
                this.marketId.toString(),
                100,
                1,
                ""
            )
        )
            .observe(this@HomeMallActivity, toBeVipObserver)
    }

    /**
     * Opens the join dialog only when both the agreement and the mall info are present. The dialog
     * gets this activity as listener, the cached info, the agreement and type 2.
     */
    private val observeQunYi =
        object : ResponseObserver<XieYiBean>() {
            override fun value(value: XieYiBean?) {

                if (value != null) {
                    mMallInfo?.run {
                        OpenMemberDialog(this@HomeMallActivity, this@HomeMallActivity, this, value, "2").show()

                    }
                }
            }
        }


}
